/*
 * Starts a series search from a hardware Enter or numpad Enter key.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.mellenex.tv2.SearchSeries;

public final class SearchSeriesKeyListener implements View.OnKeyListener {
    public final SearchSeries activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down event of either Enter key passes; key-up and every other key return
        // false unhandled, so one press searches once.
        if ((keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            return false;
        }
        activity.search();
        return true;
    }

    public SearchSeriesKeyListener(SearchSeries activity) {
        this.activity = activity;
    }

}
