/*
 * Pairs an EventListener with its Handler and with a mutable enabled flag that starts false.
 */
package app.ads;

import android.os.Handler;

public final class ListenerHolder {
    public boolean enabled;
    public final Handler handler;
    public final EventListener listener;

    public ListenerHolder(Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
