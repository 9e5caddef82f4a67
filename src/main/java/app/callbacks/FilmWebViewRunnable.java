/*
 * Runs a script in the film screen's WebView that returns the inner HTML of the first element with
 * the download-list class. The result goes to a ResolutionCallback together with the five captured
 * options.
 */
package app.callbacks;

import com.mellenex.tv2.FilmActivity;

public final class FilmWebViewRunnable implements Runnable {
    public final FilmActivity activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public FilmWebViewRunnable(FilmActivity filmActivity, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = filmActivity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        // WebView requires evaluateJavascript on its UI thread, so run this there; the result
        // arrives asynchronously.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new ResolutionCallback(activity, this.play, this.quality, this.openExternal, this.showDownloads, this.allowRetry));
    }
}
