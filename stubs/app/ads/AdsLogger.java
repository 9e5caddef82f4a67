// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.util.Log;

public final class AdsLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
