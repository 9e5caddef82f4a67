/*
 * Handles a SearchFilms search reply. Any "res" other than "error" is decrypted with
 * Raisia.cipher, and the "films" string is passed to showSeriesResults before returning.
 */
package app.callbacks3;

import android.view.View;

import com.android.volley.Response;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

import org.json.JSONObject;

/** The films that SearchFilms searched for; an "error" reply or a bad one ends the search empty. */
public final class SearchResponseListener implements Response.Listener<JSONObject> {
    public final SearchFilms activity;

    public SearchResponseListener(SearchFilms activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (!response.getString("res").equals("error")) {
                // A failing decrypt, bad JSON or a missing films key throws. The catch then falls
                // through to the same reset that an "error" reply and SearchErrorListener perform.
                activity.showSeriesResults(new JSONObject(Raisia.cipher.decrypt(response.getString("res"))).getString("films"));
                return;
            }
        } catch (Exception ignored) {
        }
        activity.searchLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.filmGrid.setVisibility(View.GONE);
    }
}
