package responses;

import com.android.volley.Response;

import org.json.JSONObject;

/** For requests whose reply the screen does not read, such as view reports. */
public final class IgnoreResponse implements Response.Listener<JSONObject> {
    @Override
    public final void onResponse(JSONObject response) {
    }
}
