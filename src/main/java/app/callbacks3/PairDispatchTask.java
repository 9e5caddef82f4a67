package app.callbacks3;

import android.util.Pair;

/**
 * Reenvia al oyente de eventos el par (indice, identificador) junto con un
 * valor entero.
 */
public final class PairDispatchTask implements Runnable {
    public final SourceList.ForwardingListener owner;
    public final Pair pair;
    public final int index;

    public PairDispatchTask(SourceList.ForwardingListener ctx, Pair pair, int index) {
        this.owner = ctx;
        this.pair = pair;
        this.index = index;
    }

    @Override
    public final void run() {
        SourceList.ForwardingListener ctx = owner;
        Pair p = pair;
        int i = index;
        // The pair must hold an Integer index first and a listener second, or a cast throws. The
        // int is forwarded as given.
        ctx.outer.eventSink.onItemStateChanged((Integer) p.first, (v4.CallbackHost.CallbackListener) p.second, i);
    }
}
