/*
 * Volley GET request (method 0) for a film page that sends a desktop browser User-Agent and a
 * referer chosen from url2.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FilmActivity;

import java.util.HashMap;
import java.util.Map;

import app.stream.callback.ResultHandler;

public final class FilmVadbamRequest extends StringRequest {

    public final FilmActivity activity;
    public final String url;

    public FilmVadbamRequest(FilmActivity activity, String url, FilmResultCallback listener, ResultHandler errorListener, String url2) {
        super(0, url, listener, errorListener);
        this.activity = activity;
        // Holds url2, not the request URL; getHeaders reads it.
        this.url = url2;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap headers = new HashMap<>(Map.of("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36"));
        // A url2 containing "vidhd" selects the first of the two fixed referers, anything else the
        // second.
        headers.put("referer", (url.contains("vidhd") ? "https://shahed4u.vip/" : "https://mycimaa.tube/"));
        return headers;
    }
}
