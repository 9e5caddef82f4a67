/*
 * Volley GET request (method 0) used by FilmActivityTrend that sends a desktop browser User-Agent
 * and a referer picked from the stored url, delivering the page text to a ResolvedVideoCallback
 * and errors to a ResultHandlerAction.
 */
package app.callbacks;

import com.mellenex.tv2.FilmActivityTrend;

import app.playback.ResultHandlerAction;

import java.util.HashMap;
import java.util.Map;

public final class TrendPageRequest extends com.android.volley.toolbox.StringRequest {
    public final FilmActivityTrend trendActivity;
    public final String url;

    public TrendPageRequest(FilmActivityTrend trendActivity, String requestUrl, ResolvedVideoCallback listener, ResultHandlerAction errorListener, String url) {
        super(0, requestUrl, listener, errorListener);
        this.trendActivity = trendActivity;
        this.url = url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap map = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // A url containing "vidhd" gets the vidhd-specific referer; every other url gets this
        // request's default, which differs from the one EpsPageRequest uses.
        map.put("referer", url.contains("vidhd") ? "https://shahed4u.vip/" : "https://mycimaa.tube/");
        return map;
    }
}
