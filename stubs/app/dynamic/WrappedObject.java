// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.dynamic;

import android.os.IBinder;

public interface WrappedObject {
    final class Stub {
        public static WrappedObject asInterface(IBinder binder) {
            return null;
        }
    }
}
