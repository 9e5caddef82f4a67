// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.Map;

public final class HttpPingRequest {
    public final String url;
    public final int timeoutMs;
    public final Map<String, String> headers;
    public final byte[] body;
    public final String contentType;

    public HttpPingRequest(String url, int timeoutMs, Map<String, String> headers, byte[] body, String contentType) {
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }
}
