package app.callbacks;

import com.mellenex.tv2.Raisia;

public final class RetryResolveTask implements Runnable {
    public final Raisia activity;
    public final boolean retry;
    public final String pageUrl;
    public final boolean includeHd;
    public final boolean useMirror;
    public final boolean autoPlay;

    public RetryResolveTask(Raisia activity, boolean retry, String url, boolean flag1, boolean flag2, boolean flag3) {
        this.activity = activity;
        this.retry = retry;
        this.pageUrl = url;
        this.includeHd = flag1;
        this.useMirror = flag2;
        this.autoPlay = flag3;
    }

    @Override
    public final void run() {
        // Reads only the first element with the download-list class and hands its markup, with all
        // flags unchanged, to ScriptResultHandler.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();",
                new ScriptResultHandler(activity, retry, pageUrl, includeHd, useMirror, autoPlay));
    }
}
