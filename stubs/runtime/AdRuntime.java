// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package runtime;

import android.content.Context;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final Reporter reporter = new Reporter();

    public static final class Reporter {
        public void reportException(String message, Throwable error) {
        }

        public boolean isEnabledFor(Context context) {
            return false;
        }
    }
}
