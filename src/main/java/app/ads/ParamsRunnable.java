/*
 * Runnable that defers one handler call: run unpacks the request's params and extras and passes
 * them, together with the stored listener and completion handle, to the handler on whichever
 * thread executes it.
 */
package app.ads;

public final class ParamsRunnable implements Runnable {
    public final ParamsRequest request;
    public final ParamsHandler handler;
    public final ParamsListener listener;
    public final callbacks.CompletionHandle callback;

    public ParamsRunnable(ParamsRequest request, ParamsHandler handler, ParamsListener listener, callbacks.CompletionHandle callback) {
        this.request = request;
        this.handler = handler;
        this.listener = listener;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.handle(this.request.params, this.request.extras, this.listener, this.callback);
    }
}
