/*
 * Turns a tap on a quality list in FavoriteActivity into a resolution label and calls
 * scanSourcesAndPlay with it. The three flags are always false, true, false.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FavoriteActivity;

public final class FavoriteExternalQualityListener implements AdapterView.OnItemClickListener {
    public final FavoriteActivity activity;

    public FavoriteExternalQualityListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Rows 0 to 4 map in order to "1080", "720", "480", "360" and "240". Any other position
        // falls through and does nothing.
        if (position == 0) {
            activity.scanSourcesAndPlay("1080", false, true, false);
            return;
        }
        if (position == 1) {
            activity.scanSourcesAndPlay("720", false, true, false);
            return;
        }
        if (position == 2) {
            activity.scanSourcesAndPlay("480", false, true, false);
        } else if (position == 3) {
            activity.scanSourcesAndPlay("360", false, true, false);
        } else if (position == 4) {
            activity.scanSourcesAndPlay("240", false, true, false);
        }
    }
}
