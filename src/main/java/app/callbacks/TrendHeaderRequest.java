package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FilmActivityTrend;

import java.util.HashMap;
import java.util.Map;

import listeners.ActivityResponseListener;
import app.playback.ResultHandlerAction;

/**
 * Request that sends a desktop User-Agent and a referer chosen from {@link #referer}.
 */
public final class TrendHeaderRequest extends StringRequest {
    public final FilmActivityTrend owner;
    /** Checked for "vidhd" to choose the referer header. */
    public final String referer;

    /**
     * referer must not be null; getHeaders calls contains on it.
     */
    public TrendHeaderRequest(FilmActivityTrend owner, String url, ActivityResponseListener responseCallback, ResultHandlerAction validationCallback, String referer) {
        super(0, url, responseCallback, validationCallback);
        this.owner = owner;
        this.referer = referer;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // Same rule as RaisiaHeaderRequest, but the fallback referer host differs.
        headers.put("referer", referer.contains("vidhd") ? "https://shahed4u.vip/" : "https://mycimaa.tube/");
        return headers;
    }
}
