// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static long usToMs(long timeUs) {
        return timeUs / 1000;
    }
}
