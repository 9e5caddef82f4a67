/*
 * Runs one of several small actions, chosen by kind, on a target object. The target is cast to the
 * type that kind expects, so a mismatched pair throws ClassCastException at run time.
 */
package app.ads;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    
    public TaskRunner(final int kind, final Object target) { this.kind = kind; this.target = target; }

    @Override public void run() {
            switch (kind) {
            case 0: { AdEventListener p = ((AdEventSource)target).eventListener; if (p != null) ((DefaultAdEventListener)p).onEvent(); break; }
            case 1: ((PendingAction)target).execute(); break;
            case 2: ((LoadState)target).loading = false; break;
            case 3: { final var s = (DeferredCallback)target; s.owner.handler.handle(s.payload,false); break; }
            case 4: FutureLogger.logFailure(((FlagController)target).flagStore.persistAsync(), "persistFlags"); break;
            // Any kind other than 0 to 4, negatives included, falls through to this failure
            // report.
            default: ((LoadTask)target).listener.onFailure(AdErrors.create(6,null,null));
        }
    }
}
