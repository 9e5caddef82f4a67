/*
 * Builds a GET request for a film page whose text goes to RaisiaPageLinkCallback and whose
 * failures go to ErrorToastCallback. Volley calls getHeaders when it sends the request, so the
 * desktop User-Agent and the chosen referer are attached to every fetch.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.Raisia;

import app.callbacks3.ErrorToastCallback;

import java.util.HashMap;
import java.util.Map;

public final class RaisiaPageLinkRequest extends StringRequest {
    public final Raisia activity;
    public final String referer;

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
        // The referer argument must be non-null, because contains is called on it here; a value
        // containing "vidhd" picks the first fixed referer, and anything else picks the second.
        headers.put("referer", referer.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return headers;
    }

    public RaisiaPageLinkRequest(Raisia activity, String url, RaisiaPageLinkCallback successCallback, ErrorToastCallback errorCallback, String referer) {
        // Method 0 is Volley's GET.
        super(0, url, successCallback, errorCallback);
        this.activity = activity;
        this.referer = referer;
    }
}
