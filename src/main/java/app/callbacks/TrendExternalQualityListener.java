/*
 * Forwards picks from the download quality dialog that TrendQualityClickListener opens to the
 * host's loadWeb, one quality string per row.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivityTrend;

public final class TrendExternalQualityListener implements AdapterView.OnItemClickListener {

    public final FilmActivityTrend activity;

    public TrendExternalQualityListener(FilmActivityTrend activity) {
        this.activity = activity;
    }

    /**
     * Positions 0–4 must match the download dialog order: 1080, 720, 480, 360, 240. Other
     * positions are ignored, and every call uses the download flag set.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            // The flags are false, true, false: playback calls set the first flag instead, so only
            // this pattern asks loadWeb for a download.
            activity.loadWeb("1080", false, true, false);
        } else if (position == 1) {
            activity.loadWeb("720", false, true, false);
        } else if (position == 2) {
            activity.loadWeb("480", false, true, false);
        } else if (position == 3) {
            activity.loadWeb("360", false, true, false);
        } else if (position == 4) {
            // Position 4 is the last row the dialog adds.
            activity.loadWeb("240", false, true, false);
        }
    }
}
