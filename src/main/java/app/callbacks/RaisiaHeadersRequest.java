/*
 * A Volley GET request (method 0) used by Raisia. It adds a desktop-browser User-Agent and a
 * referer that depends on whether linkUrl contains a given marker. It is the same as
 * FilmDetailsCallback except for the owning screen.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mellenex.tv2.Raisia;

import java.util.HashMap;
import java.util.Map;

public final class RaisiaHeadersRequest extends StringRequest {
    public final Raisia raisia;
    public final String url;

    public RaisiaHeadersRequest(Raisia raisia, String requestUrl, Response.Listener<String> listener, Response.ErrorListener errorListener, String linkUrl) {
        super(0, requestUrl, listener, errorListener);
        this.raisia = raisia;
        // Consulted only in getHeaders. The fetched address is requestUrl.
        this.url = linkUrl;
    }

    // وكيل مستخدم لمتصفح سطح المكتب، ومُحيل يختلف إذا كان الرابط من vidhd.
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
        String referer = "https://wecima.tube/";
        // A null linkUrl makes contains throw NullPointerException while the headers are built.
        if (url.contains("vidhd")) {
            referer = "https://shahed4u.vip/";
        }
        headers.put("referer", referer);
        return headers;
    }
}
