/*
 * Runs a named method with string arguments on a call target as background work, and registers
 * itself with the runtime's pending-call tracker when constructed. submit may hand the work to a
 * background executor instead of the default path. execute always posts a follow-up runnable to
 * the main thread afterwards.
 */
package app.ads;

import app.ads2.AdsConfig;
import app.ads2.KindedRunnable;

public final class PostedCall extends app.util.BackgroundWork {
    public final CallOwner owner;
    public final CallTarget target;
    public final String method;
    public final String[] args;

    public PostedCall(final CallOwner owner, final CallTarget target, final String method, final String[] args) {
        this.owner=owner;
        this.target=target;
        this.method=method;
        this.args=args;
        app.core.AdsRuntime.instance.callTracker.pendingCalls.add(this);
    }

    @Override public final PendingResult submit() {
        if ((Boolean) AdsConfig.instance.flags.get(ConfigFlags.RUN_CALLS_ON_EXECUTOR) && target instanceof AsyncCallTarget) {
            return AdExecutors.background.submit(new CallRunner(0,this));
        }
        return super.submit();
    }
    
    @Override public void execute() {
        // Because the post is in a finally block, the follow-up runs even when invoke throws.
        try { target.invoke(method,args); } finally { app.util.MainThread.handler.post(new KindedRunnable(2,this)); }
    }
}
