// Stand-in for ExoPlayer's Player (com.google.android.exoplayer2), a renderer that can't run
// here: it keeps what it is given and reports states and tracks to its listeners (see
// ExoPlayer.Builder); nothing is decoded. Only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void setPlayWhenReady(boolean playWhenReady);

    void prepare();

    void play();

    void pause();

    boolean isPlaying();

    void seekToDefaultPosition();

    void release();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }
    }
}
