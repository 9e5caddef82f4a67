/*
 * Reads the HTML of the page's download list from the activity's WebView and hands it, with five
 * caller-chosen options, to FilmLinkCallback. The script takes the first element with the list
 * class. The WebView delivers the result to the callback as a JSON-encoded string.
 */
package app.callbacks;

import com.mellenex.tv2.FilmActivityTrend;

public final class FilmDownloadListLoader implements Runnable {
    /**
     * All six fields are set once in the constructor and only forwarded unchanged to
     * FilmLinkCallback when run is called.
     */
    public final boolean showDownloads;
    public final boolean allowRetry;
    public final boolean openExternal;
    public final String quality;
    public final FilmActivityTrend activity;
    public final boolean play;

    public FilmDownloadListLoader(FilmActivityTrend filmActivityTrend,
                                  boolean play,
                                  String quality,
                                  boolean openExternal,
                                  boolean showDownloads,
                                  boolean allowRetry) {
        this.activity = filmActivityTrend;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void run() {
        activity.wv.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new FilmLinkCallback(activity, play, quality, openExternal, showDownloads, allowRetry));
    }
}
