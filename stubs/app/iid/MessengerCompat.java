// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.iid;

import android.os.IBinder;

public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
