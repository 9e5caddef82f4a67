package scroll;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.SeriesLists;
import com.mellenex.tv2.SeriesListsTrend;

/**
 * Posted 200 ms after a list screen asks for its next page: the grid may ask for a page again.
 * The screen is told apart by its type, since the kinds its callers pass overlap.
 */
public final class ScrollTask implements Runnable {
    public final int kind;
    public final Object activity;

    public ScrollTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity instanceof SeriesLists) {
            ((SeriesLists) activity).canLoadMore = true;
        } else if (activity instanceof SeriesListsTrend) {
            ((SeriesListsTrend) activity).hasMorePages = true;
        } else if (activity instanceof FilmActivityTrend) {
            ((FilmActivityTrend) activity).isHasMore = true;
        } else if (activity instanceof FilmActivity) {
            ((FilmActivity) activity).canLoadMore = true;
        }
    }
}
