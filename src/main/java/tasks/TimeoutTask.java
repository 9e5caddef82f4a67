package tasks;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;

/**
 * Ends a film screen's hidden page load that showed nothing within its time: a late page is
 * ignored, and the WebView and the loading dialog go.
 */
public final class TimeoutTask implements Runnable {
    public final Object activity;
    public final int kind;

    public TimeoutTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity instanceof FilmActivityTrend) {
            FilmActivityTrend trend = (FilmActivityTrend) activity;
            trend.isPageLoaded = true;
            trend.destroyWebView();
        } else {
            FilmActivity film = (FilmActivity) activity;
            film.webStreamPending = true;
            film.releaseWebView();
        }
    }
}
