/*
 * Volley GET string request that adds a browser User-Agent and a referer header to each attempt.
 * The success and error listeners passed to the constructor receive the outcome.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.Raisia;

import java.util.HashMap;
import java.util.Map;

import app.stream.callback.ResultHandler;
import messaging.internal.ActivityCallback;

/**
 * Request that sends a desktop User-Agent and a referer chosen from {@link #referer}.
 */
public final class RaisiaHeaderRequest extends StringRequest {
    public final Raisia owner;
    /** Checked for "vidhd" to choose the referer header. */
    public final String referer;

    public RaisiaHeaderRequest(Raisia owner, String url, ResultHandler responseCallback, ActivityCallback validationCallback, String referer) {
        // Method 0 is Volley's GET.
        super(0, url, responseCallback, validationCallback);
        this.owner = owner;
        this.referer = referer;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Copied into a HashMap because the map from Map.of is immutable and put would throw.
        Map<String, String> headers = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // The header value depends only on whether the stored referer contains "vidhd"; a null
        // referer throws here.
        headers.put("referer", referer.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return headers;
    }
}
