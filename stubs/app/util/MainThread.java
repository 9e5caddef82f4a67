// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
