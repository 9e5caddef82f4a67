/*
 * Turns a tap in the episode download quality dialog into a resolveStream call on EpsActivity.
 * Rows 0 to 4 map to 1080, 720, 480, 360 and 240, and any other row is ignored.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.EpsActivity;

public final class QualityChoiceListener implements AdapterView.OnItemClickListener {
    public final EpsActivity activity;

    public QualityChoiceListener(EpsActivity epsActivity) {
        this.activity = epsActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        EpsActivity activity;
        String quality;
        if (position == 0) {
            activity = this.activity;
            quality = "1080";
        } else if (position == 1) {
            activity = this.activity;
            quality = "720";
        } else if (position == 2) {
            activity = this.activity;
            quality = "480";
        } else if (position == 3) {
            activity = this.activity;
            quality = "360";
        } else if (position == 4) {
            activity = this.activity;
            quality = "240";
        } else {
            return;
        }
        // The flag pattern differs from playback: the second argument is false and the third is
        // true.
        activity.resolveStream(quality, false, true, false);
    }
}
