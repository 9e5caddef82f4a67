// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.dynamic;

import android.os.IBinder;

public abstract class RemoteCreator {
    public final String className;

    public RemoteCreator(String className) {
        this.className = className;
    }

    public abstract Object asInterface(IBinder binder);
}
