package app.callbacks;

import com.mellenex.tv2.EpsActivity;

public final class DelayedDownloadTask implements Runnable {
    public final EpsActivity activity;
    public final boolean retry;
    public final String pageUrl;
    public final boolean includeHd;
    public final boolean useMirror;
    public final boolean autoPlay;

    public DelayedDownloadTask(EpsActivity activity, boolean retry, String url, boolean flag1, boolean flag2, boolean flag3) {
        this.activity = activity;
        this.retry = retry;
        this.pageUrl = url;
        this.includeHd = flag1;
        this.useMirror = flag2;
        this.autoPlay = flag3;
    }

    @Override
    public final void run() {
        // Same script as RetryResolveTask, but the markup goes to StreamLinkCallback with a
        // trailing 0, and the flags pass through unchanged.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();",
                new StreamLinkCallback(activity, retry, pageUrl, includeHd, useMirror, autoPlay, 0));
    }
}
