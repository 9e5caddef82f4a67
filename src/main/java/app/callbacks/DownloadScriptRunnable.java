/*
 * Runs a script in the SearchFilms WebView that returns the inner HTML of the first element with
 * the download-list class, and hands the result to a new StreamLinkCallback with the stored
 * playback flags and quality plus a fixed final argument of 1.
 */
package app.callbacks;

import com.mellenex.tv2.SearchFilms;

public final class DownloadScriptRunnable implements Runnable {
    public final SearchFilms searchFilms;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public DownloadScriptRunnable(SearchFilms searchFilms, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.searchFilms = searchFilms;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        // evaluateJavascript must run on the WebView's own thread, so this runnable has to be
        // posted there rather than run on a worker thread.
        searchFilms.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new StreamLinkCallback(searchFilms, play, quality, openExternal, showDownloads, allowRetry, 1));
    }
}
