package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mellenex.tv2.SearchSeries;

public final class SearchSeriesEditorListener implements TextView.OnEditorActionListener {
    public final SearchSeries activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        SearchSeries activity = this.activity;
        if (actionId == 3) {
            activity.search();
            handled = true;
        } else {
            return false;
        }
        return handled;
    }

    public SearchSeriesEditorListener(SearchSeries activity) {
        this.activity = activity;
    }


}
