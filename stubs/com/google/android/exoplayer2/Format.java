// Stand-in for ExoPlayer's Format (see Player): a track's size and MIME type.
package com.google.android.exoplayer2;

public final class Format {
    public final int width;
    public final int height;
    public final String sampleMimeType;

    public Format(int width, int height, String sampleMimeType) {
        this.width = width;
        this.height = height;
        this.sampleMimeType = sampleMimeType;
    }
}
