package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.SearchFilms;

/**
 * Maps the chosen row to a quality label and loads the links for it.
 */
public final class QualityItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchFilms activity;

    public QualityItemClickListener(SearchFilms activity) {
        this.activity = activity;
    }

    /**
     * Rows 0 to 4 map to qualities from highest to lowest; any other row is ignored.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String quality;
        if (position == 0) {
            quality = "1080";
        } else if (position == 1) {
            quality = "720";
        } else if (position == 2) {
            quality = "480";
        } else if (position == 3) {
            quality = "360";
        } else if (position == 4) {
            quality = "240";
        } else {
            return;
        }
        // Only openExternal is set, so the matching link opens outside the app.
        activity.loadStreamPage(quality, false, true, false);
    }
}
