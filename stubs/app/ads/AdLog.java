// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.util.Log;

public final class AdLog {
    public static void warning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
