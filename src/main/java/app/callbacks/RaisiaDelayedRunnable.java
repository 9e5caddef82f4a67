package app.callbacks;

import com.mellenex.tv2.Raisia;

public final class RaisiaDelayedRunnable implements Runnable {
    public final Raisia raisia;
    public final int itemId;
    public final String url;
    public final String title;
    public final int position;
    public final String label;
    public final String extra;

    /**
     * Holds the arguments for one Raisia.fetchChannelStream call and passes them in the
     * constructor's order, minus the Raisia instance, when run.
     */
    public RaisiaDelayedRunnable(int itemId, int position, Raisia raisia, String url, String title, String label, String extra) {
        this.raisia = raisia;
        this.itemId = itemId;
        this.url = url;
        this.title = title;
        this.position = position;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void run() {
        raisia.fetchChannelStream(itemId, position, url, title, label, extra);
    }
}
