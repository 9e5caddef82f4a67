/*
 * Issues a GET string request for the search screen with a browser User-Agent. It also sends one
 * of two fixed referer headers, chosen by whether the given referer contains "vidhd".
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.SearchFilms;

import java.util.HashMap;
import java.util.Map;

import messaging.internal.ActivityCallback;

/**
 * Request that sends a desktop User-Agent and a referer chosen from {@link #referer}.
 */
public final class SearchHeaderRequest extends StringRequest {
    public final SearchFilms owner;
    /** Checked for "vidhd" to choose the referer header. */
    public final String referer;

    public SearchHeaderRequest(SearchFilms owner, String url, ActivityCallback responseCallback, CallbackHandler validationCallback, String referer) {
        // 0 selects GET; both listeners go straight to StringRequest.
        super(0, url, responseCallback, validationCallback);
        this.owner = owner;
        this.referer = referer;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Built fresh on each call as a mutable copy, since put on a Map.of result would throw.
        Map<String, String> headers = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // A null referer throws NullPointerException here, when the headers are built.
        headers.put("referer", referer.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return headers;
    }
}
