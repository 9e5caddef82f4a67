// Placeholder for an internal of the media player library, under the name the app's code uses.
package base;

import java.util.Locale;

public final class CommonUtils {
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static String lowerCase(String text) {
        return text.toLowerCase(Locale.US);
    }
}
