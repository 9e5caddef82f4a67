package app.callbacks;

import com.mellenex.tv2.SearchFilms;

public final class DownloadScriptRunnable implements Runnable {
    public final SearchFilms searchFilms;
    public final boolean isMovie;
    public final String pageUrl;
    public final boolean forceLink;
    public final boolean keepOpen;
    public final boolean autoplay;

    public DownloadScriptRunnable(SearchFilms searchFilms, boolean isMovie, String pageUrl, boolean forceLink, boolean keepOpen, boolean autoplay) {
        this.searchFilms = searchFilms;
        this.isMovie = isMovie;
        this.pageUrl = pageUrl;
        this.forceLink = forceLink;
        this.keepOpen = keepOpen;
        this.autoplay = autoplay;
    }

    @Override
    public final void run() {
        SearchFilms searchFilms = this.searchFilms;
        boolean isMovie = this.isMovie;
        String pageUrl = this.pageUrl;
        boolean forceLink = this.forceLink;
        boolean keepOpen = this.keepOpen;
        boolean autoplay = this.autoplay;
        // WebView calls must run on the WebView's thread. The innerHTML of the first element with
        // this class goes to StreamLinkCallback with mode 1, along with the flags unchanged.
        searchFilms.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new StreamLinkCallback(searchFilms, isMovie, pageUrl, forceLink, keepOpen, autoplay, 1));
    }
}
