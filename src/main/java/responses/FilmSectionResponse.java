/*
 * A Volley JSON listener that passes Raisia's decrypted reply to loadTopFilms.
 */
package responses;

import com.android.volley.Response;
import com.mellenex.tv2.Raisia;

import org.json.JSONObject;

/** Raisia's film rows: the encrypted reply is shown; "error" shows the error panel. */
public final class FilmSectionResponse implements Response.Listener<JSONObject> {
    public final int kind;
    public final Raisia raisia;

    public FilmSectionResponse(int kind, Raisia raisia) {
        this.kind = kind;
        this.raisia = raisia;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The literal "error" is a failure reply; any other value is decrypted with the shared
            // Raisia.cipher.
            if (response.getString("res").equals("error")) {
                raisia.showConnectionError();
            } else {
                raisia.loadTopFilms(Raisia.cipher.decrypt(response.getString("res")));
            }
        } catch (Exception e) {
            // A failed decrypt, or an exception thrown from loadTopFilms, also ends on the error
            // panel.
            raisia.showConnectionError();
        }
    }
}
