/*
 * Volley GET string request (method 0) to endpoint for the favorites screen. It sends a desktop
 * browser User-Agent and a referer chosen from the separate url field rather than from the
 * endpoint.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FavoriteActivity;

import messaging.internal.ActivityCallback;

import java.util.HashMap;
import java.util.Map;

public final class WecimaApiRequest extends StringRequest {

    public final FavoriteActivity activity;
    public final String url;

    public WecimaApiRequest(FavoriteActivity activity, String endpoint, ActivityCallback callback, CallbackHandler handler, String url) {
        super(0, endpoint, callback, handler);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Map.of is immutable, so it is copied into a HashMap before the referer is added.
        Map<String, String> header = new HashMap<>(Map.of("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // Any occurrence of "vidhd" in url selects the first referer; every other url gets the
        // second.
        if (url.contains("vidhd")) {
            header.put("referer", "https://shahed4u.vip/");
        } else {
            header.put("referer", "https://wecima.tube/");
        }
        return header;
    }
}
