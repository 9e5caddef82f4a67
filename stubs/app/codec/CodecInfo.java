// Placeholder for the media player library's codec description.
package app.codec;

import app.callbacks3.Format;

public final class CodecInfo {
    public String mimeType;

    public boolean isFormatSupported(Format format, boolean strict) {
        return false;
    }
}
