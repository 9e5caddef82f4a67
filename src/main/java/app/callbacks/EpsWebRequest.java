/*
 * Builds a GET string request for the episode screen. It sends a desktop browser User-Agent and a
 * referer chosen from the host given at construction.
 */
package app.callbacks;

import com.mellenex.tv2.EpsActivity;

import app.callbacks3.ErrorRetryListener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class EpsWebRequest extends StringRequest {
    public final EpsActivity activity;
    public final String refererHost;

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on every call, so edits to the returned headers do not carry over.
        Map headers = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // Hosts containing "vidhd" get one referer, and every other host gets the other.
        headers.put("referer", this.refererHost.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return headers;
    }

    public EpsWebRequest(EpsActivity epsActivity, String url, ResolvedLinkHandler listener, ErrorRetryListener errorListener, String host) {
        // Method 0 is Volley's GET.
        super(0, url, listener, errorListener);
        this.activity = epsActivity;
        this.refererHost = host;
    }
}
