// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package wrapper;

import android.os.IBinder;

public final class ObjectWrapper {
    public static final class Stub {
        public static Object asInterface(IBinder binder) {
            return binder;
        }
    }
}
