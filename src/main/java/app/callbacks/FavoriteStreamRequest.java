/*
 * A Volley string request for a favorite item's page. It sends a fixed desktop-browser User-Agent
 * plus a referer chosen from streamUrl, and the body and errors go to the callbacks passed in.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FavoriteActivity;



import java.util.HashMap;
import java.util.Map;


public final class FavoriteStreamRequest extends StringRequest {
    public final FavoriteActivity activity;
    public final String streamUrl;

    public FavoriteStreamRequest(FavoriteActivity favoriteActivity, String url, FavoritePageLinkCallback filmLinkCallback3, FavoriteErrorCallback errorListener, String streamUrl) {
        // Request method 0 is Volley's GET.
        super(0, url, filmLinkCallback3, errorListener);
        this.activity = favoriteActivity;
        this.streamUrl = streamUrl;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap map = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // streamUrl, not the request url, picks the referer: one value when it contains "vidhd",
        // another otherwise.
        map.put("referer", streamUrl.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return map;
    }
}
