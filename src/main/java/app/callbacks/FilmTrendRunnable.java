/*
 * When run, passes the static FilmActivity.instance to the trend screen's onFilmsResponse;
 * whatever that field holds at run time is passed, including null.
 */
package app.callbacks;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;

public final class FilmTrendRunnable implements Runnable {
    public final FilmActivityTrend trend;

    public FilmTrendRunnable(FilmActivityTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void run() {
        trend.onFilmsResponse(FilmActivity.instance);
    }
}
