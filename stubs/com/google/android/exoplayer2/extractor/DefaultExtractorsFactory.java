// Stand-in for ExoPlayer's DefaultExtractorsFactory (see com.google.android.exoplayer2.Player).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
