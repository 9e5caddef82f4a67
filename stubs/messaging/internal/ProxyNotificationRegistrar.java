// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

import android.content.Context;

public final class ProxyNotificationRegistrar implements Runnable {
    public ProxyNotificationRegistrar(Context context, boolean delegationEnabled, s7.j_2 completion) {
    }

    @Override
    public void run() {
    }
}
