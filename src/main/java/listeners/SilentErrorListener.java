package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** For requests whose failure the screen does not show, such as view reports. */
public final class SilentErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
