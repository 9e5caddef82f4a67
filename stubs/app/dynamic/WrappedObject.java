// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.dynamic;

import android.os.IBinder;

public interface WrappedObject {
    final class Stub {
        public static WrappedObject asInterface(IBinder binder) {
            return null;
        }
    }
}
