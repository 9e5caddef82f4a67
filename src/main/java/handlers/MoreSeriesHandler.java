/*
 * A Volley JSON listener that decrypts the reply's "res" field with the shared Raisia.cipher and
 * parses the result as JSON.
 */
package handlers;

import com.android.volley.Response;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SeriesLists;

import org.json.JSONObject;

/** A next page of SeriesLists: its series are appended; an "error" reply adds nothing. */
public final class MoreSeriesHandler implements Response.Listener<JSONObject> {
    public final SeriesLists activity;

    public MoreSeriesHandler(SeriesLists activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The literal "error" is the backend's failure reply; any other value is treated as
            // ciphertext.
            if (!response.getString("res").equals("error")) {
                // A missing key, a failed decrypt or bad JSON throws and is swallowed, so the list
                // keeps what it already has.
                activity.appendSeries(new JSONObject(Raisia.cipher.decrypt(response.getString("res"))).getString("series"));
            }
        } catch (Exception ignored) {
        }
    }
}
