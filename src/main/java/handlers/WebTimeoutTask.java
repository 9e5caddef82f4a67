package handlers;

import com.mellenex.tv2.EpsActivity;

/**
 * EpsActivity's episode page showed nothing in the hidden WebView within its time: the WebView
 * goes, and the play link is asked of the backend instead.
 */
public final class WebTimeoutTask implements Runnable {
    public final int kind;
    public final EpsActivity activity;

    public WebTimeoutTask(int kind, EpsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.notLoading = true;
        activity.releaseWebView();
        activity.fetchPlayUrl(activity.pendingKey, activity.pendingLoadUrl);
    }
}
