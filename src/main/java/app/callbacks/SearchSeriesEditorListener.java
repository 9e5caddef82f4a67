/*
 * Starts a series search when the soft keyboard's search action fires.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mellenex.tv2.SearchSeries;

public final class SearchSeriesEditorListener implements TextView.OnEditorActionListener {
    public final SearchSeries activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            // Returning true consumes the action; any other action id returns false, so the
            // default handling still happens.
            return true;
        } else {
            return false;
        }
    }

    public SearchSeriesEditorListener(SearchSeries activity) {
        this.activity = activity;
    }


}
