// Stand-in for ExoPlayer's HlsExtractorFactory (see com.google.android.exoplayer2.Player).
package com.google.android.exoplayer2.source.hls;

public interface HlsExtractorFactory {
    HlsExtractorFactory DEFAULT = new DefaultHlsExtractorFactory();
}
