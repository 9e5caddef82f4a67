package timeouts;

import com.mellenex.tv2.EpsActivity;

/** EpsActivity's download page showed nothing within its time: a late page is ignored. */
public final class StreamTimeoutTask implements Runnable {
    public final int kind;
    public final EpsActivity activity;

    public StreamTimeoutTask(int kind, EpsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pageReady = true;
        activity.releaseWebView();
    }
}
