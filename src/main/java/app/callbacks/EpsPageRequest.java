/*
 * Volley GET request (method 0) for an episode page that sends a desktop browser User-Agent and a
 * referer chosen from the stored url; the response and error listeners go straight to
 * StringRequest.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.EpsActivity;

import java.util.HashMap;
import java.util.Map;

import app.callbacks2.ResponseListener;
import messaging.internal.ActivityCallback;

public final class EpsPageRequest extends StringRequest {
    public final EpsActivity activity;
    public final String url;

    public EpsPageRequest(EpsActivity activity, String requestUrl, ResponseListener listener, ActivityCallback errorListener, String url) {
        super(0, requestUrl, listener, errorListener);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Map.of returns an immutable map, so it is copied into a HashMap before the referer is
        // added.
        HashMap map = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // The referer depends on the stored url, not requestUrl: a url containing "vidhd" gets the
        // vidhd-specific referer, every other url the default one.
        map.put("referer", url.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return map;
    }
}
