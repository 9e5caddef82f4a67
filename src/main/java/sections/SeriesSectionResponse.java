/*
 * A Volley JSON listener, built without a kind code, that passes Raisia's decrypted reply to
 * loadSeriesSections.
 */
package sections;

import com.android.volley.Response;
import com.mellenex.tv2.Raisia;

import org.json.JSONObject;

/** Raisia's series rows: the encrypted reply is shown; "error" shows the error panel. */
public final class SeriesSectionResponse implements Response.Listener<JSONObject> {
    public final Raisia raisia;

    public SeriesSectionResponse(Raisia raisia) {
        this.raisia = raisia;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A literal "error" means the backend failed; anything else is ciphertext for
            // Raisia.cipher.
            if (response.getString("res").equals("error")) {
                raisia.showConnectionError();
            } else {
                raisia.loadSeriesSections(Raisia.cipher.decrypt(response.getString("res")));
            }
        } catch (Exception e) {
            // A decrypt failure, or an exception thrown from loadSeriesSections, also shows the
            // error panel.
            raisia.showConnectionError();
        }
    }
}
