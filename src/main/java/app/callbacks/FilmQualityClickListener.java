/*
 * Maps a tapped quality row to a resolution string, rows 0 through 4 giving 1080, 720, 480, 360
 * and 240, and asks FilmActivity to load its web streams at that quality with the flags false,
 * true, false.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivity;

public final class FilmQualityClickListener implements AdapterView.OnItemClickListener {
    public final FilmActivity activity;

    public FilmQualityClickListener(FilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String quality;
        if (i == 0) {
            quality = "1080";
        } else if (i == 1) {
            quality = "720";
        } else if (i == 2) {
            quality = "480";
        } else if (i == 3) {
            quality = "360";
        } else if (i != 4) {
            // Positions past 4 return without loading anything.
            return;
        } else {
            quality = "240";
        }

        activity.loadWebStreams(quality, false, true, false);
    }
}
