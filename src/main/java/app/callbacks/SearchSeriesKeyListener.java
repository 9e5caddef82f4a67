package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.mellenex.tv2.SearchSeries;

public final class SearchSeriesKeyListener implements View.OnKeyListener {
    public final SearchSeries activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        SearchSeries activity = this.activity;
        if ((keyEvent.getAction() != 0 || keyCode != 66) && (keyEvent.getAction() != 0 || keyCode != 160)) {
            return false;
        }
        activity.search();
        handled = true;
        return handled;
    }

    public SearchSeriesKeyListener(SearchSeries activity) {
        this.activity = activity;
    }

}
