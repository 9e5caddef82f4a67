/*
 * Sends a GET string request, whose method code is 0 in Volley, with headers that present it as a
 * desktop browser and carry a referer chosen from the source link.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.SearchFilms;


import java.util.HashMap;
import java.util.Map;

public final class SearchHeadersRequest extends StringRequest {

    public final SearchFilms films;
    public final String sourceUrl;

    public SearchHeadersRequest(SearchFilms films, String url,
                                PlaybackLinkCallback success, SearchResultCallback error,
                                String sourceUrl) {
        // Success goes to a PlaybackLinkCallback and errors go to a SearchResultCallback.
        super(0, url, success, error);
        this.films = films;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new mutable map is built on each call because Map.of returns an immutable map and the
        // referer is added afterwards.
        Map<String, String> headers = new HashMap<>(Map.of("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));


        String referer;
        // A sourceUrl containing "vidhd" gets one fixed referer and every other link gets the
        // other, so sourceUrl must not be null.
        if (sourceUrl.contains("vidhd")) {
            referer = "https://shahed4u.vip/";
        } else {
            referer = "https://wecima.tube/";
        }
        headers.put("referer", referer);
        return headers;
    }
}
