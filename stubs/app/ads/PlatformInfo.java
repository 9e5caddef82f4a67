// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import android.os.Build;

public final class PlatformInfo {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
