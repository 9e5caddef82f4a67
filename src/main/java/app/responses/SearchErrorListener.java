/*
 * Resets SearchSeries after a failed search request. searching returns to false, and both the
 * loading view and the series grid are hidden, so the screen shows neither a spinner nor results.
 */
package app.responses;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.SearchSeries;

/** A failed search of SearchSeries: the search ends with nothing shown. */
public final class SearchErrorListener implements Response.ErrorListener {
    public final SearchSeries activity;

    public SearchErrorListener(SearchSeries activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.searching = false;
        activity.loadingView.setVisibility(View.GONE);
        activity.seriesGrid.setVisibility(View.GONE);
    }
}
