/*
 * Runnable that reads the inner HTML of the first page element with the download-list class from
 * the activity's WebView. It passes that HTML to StreamLinkCallback along with the five stored
 * settings and a starting value of 0.
 */
package app.callbacks;

import com.mellenex.tv2.EpsActivity;

public final class DelayedDownloadTask implements Runnable {
    public final EpsActivity activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public DelayedDownloadTask(EpsActivity activity, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        // Only element [0] is read, so when the class appears several times, only the first list
        // is parsed.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();",
                new StreamLinkCallback(activity, play, quality, openExternal, showDownloads, allowRetry, 0));
    }
}
