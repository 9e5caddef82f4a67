/*
 * Handles a SearchSeries search reply. Any "res" other than "error" is decrypted with
 * Raisia.cipher, and its "series" string is passed to showSearchResults before returning.
 */
package app.responses;

import android.view.View;

import com.android.volley.Response;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchSeries;

import org.json.JSONObject;

/** The series that SearchSeries searched for; an "error" reply or a bad one ends the search empty. */
public final class SearchResponseListener implements Response.Listener<JSONObject> {
    public final SearchSeries activity;

    public SearchResponseListener(SearchSeries activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (!response.getString("res").equals("error")) {
                // A failing decrypt, bad JSON or a missing series key throws. The catch falls
                // through to the same reset as an "error" reply and as SearchErrorListener.
                activity.showSearchResults(new JSONObject(Raisia.cipher.decrypt(response.getString("res"))).getString("series"));
                return;
            }
        } catch (Exception ignored) {
        }
        activity.searching = false;
        activity.loadingView.setVisibility(View.GONE);
        activity.seriesGrid.setVisibility(View.GONE);
    }
}
