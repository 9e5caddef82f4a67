/*
 * When run, sets canAddToFav to true on the given FilmActivityTrend.
 */
package app.callbacks;

import com.mellenex.tv2.FilmActivityTrend;

public final class FilmTrendEnableRunnable implements Runnable {
    public final FilmActivityTrend trend;

    public FilmTrendEnableRunnable(FilmActivityTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void run() {
        this.trend.canAddToFav = true;
    }
}
