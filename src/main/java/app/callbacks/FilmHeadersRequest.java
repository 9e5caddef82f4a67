/*
 * A Volley GET request (method 0) for FilmActivity. It adds a desktop-browser User-Agent and a
 * referer that depends on whether linkUrl contains a given marker. It differs from the sibling
 * header requests only in its default referer and its listener types.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.FilmActivity;

import java.util.HashMap;
import java.util.Map;

public final class FilmHeadersRequest extends StringRequest {
    public final FilmActivity activity;
    /**
     * Used only by getHeaders to pick the referer. The fetched address is requestUrl.
     */
    public final String url;

    public FilmHeadersRequest(FilmActivity filmActivity, String requestUrl, FilmPageLinkCallback listener, app.stream.callback.ResultHandler errorListener, String linkUrl) {
        super(0, requestUrl, listener, errorListener);
        this.activity = filmActivity;
        this.url = linkUrl;
    }

    // وكيل مستخدم لمتصفح سطح المكتب، ومُحيل يختلف إذا كان الرابط من vidhd.
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
        String referer = "https://mycimaa.tube/";
        // A null linkUrl throws NullPointerException at this point.
        if (url.contains("vidhd")) {
            referer = "https://shahed4u.vip/";
        }
        headers.put("referer", referer);
        return headers;
    }
}
