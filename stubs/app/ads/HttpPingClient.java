// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;

public final class HttpPingClient {
    public HttpPingClient(Context context, String version) {
    }

    public void execute(HttpPingRequest request) throws HttpPingException {
        throw new HttpPingException(3);
    }
}
