package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.Raisia;

/**
 * A failed start request of Raisia: the first failure tries the fallback address once (and marks
 * that an error was shown, which the reply handler reads); a second one shows the error panel.
 */
public final class FallbackHandler implements Response.ErrorListener {
    public final int kind;
    public final Raisia raisia;

    public FallbackHandler(int kind, Raisia raisia) {
        this.kind = kind;
        this.raisia = raisia;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (!raisia.errorShown) {
            raisia.errorShown = true;
            raisia.requestPlayToken(raisia.fallbackRequestData);
        } else {
            raisia.showConnectionError();
        }
    }
}
