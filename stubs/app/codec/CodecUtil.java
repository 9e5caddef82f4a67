// Placeholder for the media player library's codec helpers.
package app.codec;

import java.util.regex.Pattern;

import app.callbacks3.Format;

public final class CodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface ScoreProvider {
        int getScore(Object codecInfo);
    }

    public static String getAlternativeMimeType(Format format) {
        return null;
    }
}
