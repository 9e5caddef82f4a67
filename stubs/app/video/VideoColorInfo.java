// Placeholder for the media player library's video colour record.
package app.video;

import app.callbacks3.Bundleable;

public final class VideoColorInfo implements Bundleable {
    public static final String KEY_COLOR_SPACE = "0";
    public static final String KEY_COLOR_RANGE = "1";
    public static final String KEY_COLOR_TRANSFER = "2";
    public static final String KEY_HDR_STATIC_INFO = "3";

    /**
     * Discards all four arguments; the library's colour record keeps them as fields.
     */
    public VideoColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
    }
}
