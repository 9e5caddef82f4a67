/*
 * Forwards a change in load data for one item to the event sink of the outer source list,
 * unpacking the pair into an integer id and a callback listener.
 */
package app.callbacks3;

import android.util.Pair;

/**
 * Reenvia al oyente de eventos el par (indice, identificador) junto con los
 * datos de carga.
 */
public final class TimelineUpdateTask implements Runnable {
    public final SourceList.ForwardingListener owner;
    public final Pair pair;
    public final v4.LoadData options;

    public TimelineUpdateTask(SourceList.ForwardingListener ctx, Pair pair, v4.LoadData source) {
        this.owner = ctx;
        this.pair = pair;
        this.options = source;
    }

    @Override
    public final void run() {
        SourceList.ForwardingListener ctx = owner;
        Pair p = pair;
        v4.LoadData source = options;
        v4.SourceEventSink holder = ctx.outer.eventSink;
        int itemId = (Integer) p.first;
        v4.CallbackHost.CallbackListener listener = (v4.CallbackHost.CallbackListener) p.second;
        // getClass() throws NullPointerException for a null listener, so a missing listener fails
        // here before the sink is called.
        listener.getClass();
        holder.onItemDataChanged(itemId, listener, source);
    }
}
