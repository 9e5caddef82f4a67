package app.callbacks;

import com.mellenex.tv2.SeriesListsTrend;

/** Loads the trend list's first page when it was put off at start. */
public final class SeriesTrendRunnable implements Runnable {
    public final SeriesListsTrend trend;

    public SeriesTrendRunnable(SeriesListsTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void run() {
        try {
            trend.loadSeasons(trend.seriesJson.getString("id"));
        } catch (Exception ignored) {
        }
    }
}
