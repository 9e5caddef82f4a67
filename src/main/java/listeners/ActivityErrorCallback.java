package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed next-page request of a list screen: nothing is shown and the grid keeps its pages. */
public final class ActivityErrorCallback implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public ActivityErrorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
