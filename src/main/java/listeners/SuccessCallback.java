package listeners;

import com.android.volley.Response;
import com.mellenex.tv2.AddURL;

import org.json.JSONObject;

/** The reply to AddURL's config request: its "res" carries the version check. */
public final class SuccessCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final AddURL addUrl;

    public SuccessCallback(int kind, AddURL addUrl) {
        this.kind = kind;
        this.addUrl = addUrl;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            addUrl.checkVersion(response.getString("res"));
        } catch (Exception ignored) {
        }
    }
}
