/*
 * Runs the activity's search when the keyboard's search action is pressed.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mellenex.tv2.SearchFilms;

public final class SearchEnterListener implements TextView.OnEditorActionListener {

    public final SearchFilms activity;

    public SearchEnterListener(SearchFilms activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other action ids return false so the editor's default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            handled = true;
        }
        return handled;
    }
}
