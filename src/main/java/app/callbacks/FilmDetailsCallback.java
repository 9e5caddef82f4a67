/*
 * A Volley GET request (method 0) for the search screen. It adds a desktop-browser User-Agent and
 * a referer header. The referer is chosen by testing linkUrl, which may differ from the address
 * actually fetched.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.SearchFilms;

import java.util.HashMap;
import java.util.Map;

public final class FilmDetailsCallback extends StringRequest {
    public final SearchFilms films;
    /**
     * Read only by getHeaders to choose the referer. The fetched address is requestUrl, which is
     * given to super.
     */
    public final String url;

    public FilmDetailsCallback(SearchFilms searchFilms, String requestUrl, Response.Listener<String> listener, Response.ErrorListener errorListener, String linkUrl) {
        super(0, requestUrl, listener, errorListener);
        this.films = searchFilms;
        this.url = linkUrl;
    }

    // وكيل مستخدم لمتصفح سطح المكتب، ومُحيل يختلف إذا كان الرابط من vidhd.
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
        String referer = "https://wecima.tube/";
        // If the constructor got a null linkUrl, contains throws NullPointerException here, while
        // the request is being built.
        if (url.contains("vidhd")) {
            referer = "https://shahed4u.vip/";
        }
        headers.put("referer", referer);
        return headers;
    }
}
