/*
 * Runnable that reads the inner HTML of the first element with the download-list class from
 * Raisia's WebView. It hands that HTML to ScriptResultHandler with the five stored settings. It
 * matches the episode screen's delayed task except for the activity type and the callback it uses.
 */
package app.callbacks;

import com.mellenex.tv2.Raisia;

public final class RetryResolveTask implements Runnable {
    public final Raisia activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public RetryResolveTask(Raisia activity, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();",
                new ScriptResultHandler(activity, play, quality, openExternal, showDownloads, allowRetry));
    }
}
