// Stand-in for ExoPlayer's ExoPlayer and its Builder (see Player).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new StandInPlayer();
        }
    }
}
