// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
