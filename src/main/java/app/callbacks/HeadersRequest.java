/*
 * A Volley string request whose headers pretend to be a desktop browser and set a referer chosen
 * from a second URL. The listener and error callbacks passed in receive the response.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FavoriteActivity;

import java.util.HashMap;
import java.util.Map;
import app.callbacks2.ActivityCallback;
import app.callbacks3.ActionCallback;

public final class HeadersRequest extends StringRequest {
    /**
     * This is separate from the request URL. It is only read to pick the referer header.
     */
    public final String url;
    public final FavoriteActivity activity;

    public HeadersRequest(FavoriteActivity activity,
                          String requestUrl,
                          ActivityCallback activityCallback,
                          ActionCallback actionCallback,
                          String url) {
        // Method 0 is GET in Volley's Request.Method numbering.
        super(0, requestUrl, activityCallback, actionCallback);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Map.of gives an immutable map, so it is copied into a HashMap to allow the referer put
        // below.
        HashMap<String, String> hashMap = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // Any url containing "vidhd" anywhere gets the first referer and every other url gets the
        // second. A null url throws here.
        hashMap.put("referer", url.contains("vidhd") ? "https://shahed4u.vip/" : "https://wecima.tube/");
        return hashMap;
    }
}
