// Stand-in for ExoPlayer's ExtractorsFactory (see com.google.android.exoplayer2.Player).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
