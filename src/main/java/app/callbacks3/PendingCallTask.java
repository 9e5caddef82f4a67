/*
 * Defers one call to run later. When run, it reads the source's value at that moment, not at
 * construction, and passes it with the callback to the owner's host through `attach`.
 */
package app.callbacks3;

import hosts.CallbackHost.CallbackListener;
import values.ValueSource.ValueListener;

public final class PendingCallTask implements Runnable {
    public final OwnerActivity owner;
    public final ValueListener source;
    public final CallbackListener callback;
    public PendingCallTask(OwnerActivity owner, ValueListener source, CallbackListener callback) {
        this.owner = owner;
        this.source = source;
        this.callback = callback;
    }
    @Override
    public final void run() {
        this.owner.host.attach(this.source.currentValue(), this.callback);
    }
}
