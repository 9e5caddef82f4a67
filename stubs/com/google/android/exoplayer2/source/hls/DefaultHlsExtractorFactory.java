// Stand-in for ExoPlayer's DefaultHlsExtractorFactory (see com.google.android.exoplayer2.Player).
package com.google.android.exoplayer2.source.hls;

public final class DefaultHlsExtractorFactory implements HlsExtractorFactory {
}
