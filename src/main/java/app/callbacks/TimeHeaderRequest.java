/*
 * A GzipStringRequest for Raisia whose headers ask for gzip or deflate and carry Raisia's
 * requestTime under a Time header. It declares a JSON body content type.
 */
package app.callbacks;

import com.mellenex.tv2.Raisia;

import java.util.HashMap;
import java.util.Map;

public final class TimeHeaderRequest extends GzipStringRequest {
    public final Raisia app;

    public TimeHeaderRequest(Raisia raisia, String url, DataDecodeCallback dataDecodeCallback, RetryDelayTask retryDelayTask) {
        super(url, dataDecodeCallback, retryDelayTask);
        this.app = raisia;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap map = new HashMap<>(Map.of("Accept-Encoding", "gzip,deflate"));
        // requestTime is read when Volley asks for the headers, not at construction, so the value
        // current at send time is used.
        map.put("Time", this.app.requestTime);
        return map;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
