package app.callbacks;

import com.mellenex.tv2.FavoriteActivity;

/**
 * Reads the download list's HTML from the hidden WebView and passes it on to
 * {@link FavoriteResolutionCallback}.
 */
public final class DownloadScrapeTask implements Runnable {
    public final FavoriteActivity activity;
    public final boolean isDownload;
    public final String url;
    public final boolean fromCache;
    public final boolean isSeries;
    public final boolean isSingle;

    public DownloadScrapeTask(FavoriteActivity activity, boolean isDownload, String url,
                              boolean fromCache, boolean isSeries, boolean isSingle) {
        this.activity = activity;
        this.isDownload = isDownload;
        this.url = url;
        this.fromCache = fromCache;
        this.isSeries = isSeries;
        this.isSingle = isSingle;
    }

    @Override
    public final void run() {
        activity.hiddenWebView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new FavoriteResolutionCallback(activity, isDownload, url, fromCache, isSeries, isSingle));
    }
}
