/*
 * Volley GET request for a film page that sends a fixed desktop browser User-Agent and a referer
 * picked by whether the referer argument contains "vidhd"; the body goes to the success callback
 * as a string.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FilmActivity;

import messaging.internal.TokenCallback;

import java.util.HashMap;
import java.util.Map;

public final class FilmPageRequest extends StringRequest {
    public final FilmActivity activity;
    public final String referer;

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the header set is rebuilt every time Volley asks for
        // it.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
        hashMap.put("referer", referer.contains("vidhd") ? "https://shahed4u.vip/" : "https://mycimaa.tube/");
        return hashMap;
    }

    public FilmPageRequest(FilmActivity activity, String url, TokenCallback successCallback, app.stream.callback.ResultHandler errorListener, String referer) {
        super(0, url, successCallback, errorListener);
        this.activity = activity;
        this.referer = referer;
    }
}
