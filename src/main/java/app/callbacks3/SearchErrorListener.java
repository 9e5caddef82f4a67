/*
 * Resets SearchFilms after a failed search request. searchLoading returns to false, and both the
 * progress bar and the film grid are hidden, leaving neither results nor a spinner.
 */
package app.callbacks3;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.SearchFilms;

/** A failed search of SearchFilms: the search ends with nothing shown. */
public final class SearchErrorListener implements Response.ErrorListener {
    public final SearchFilms activity;

    public SearchErrorListener(SearchFilms activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.searchLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.filmGrid.setVisibility(View.GONE);
    }
}
