/*
 * Carries one set of playback and download options until run. It then runs a page script in the
 * activity's hidden WebView and hands the script's result, with those options unchanged, to the
 * resolution callback.
 */
package app.callbacks;

import com.mellenex.tv2.FavoriteActivity;

/**
 * Reads the download list's HTML from the hidden WebView and passes it on to
 * {@link FavoriteResolutionCallback}.
 */
public final class DownloadScrapeTask implements Runnable {
    public final FavoriteActivity activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public DownloadScrapeTask(FavoriteActivity activity, boolean play, String quality,
                              boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        // Only the first element with that class is read; the result reaches the callback
        // asynchronously, and WebView calls like this one must be made on the UI thread.
        activity.hiddenWebView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new FavoriteResolutionCallback(activity, play, quality, openExternal, showDownloads, allowRetry));
    }
}
