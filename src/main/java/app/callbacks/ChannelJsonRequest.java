/*
 * Builds the gzip-capable channel-list request, sending a "Time" header taken from the activity
 * and declaring a JSON body type.
 */
package app.callbacks;

import com.mellenex.tv2.ChannelsActivity;

import java.util.HashMap;
import java.util.Map;

public final class ChannelJsonRequest extends GzipStringRequest {
    public final ChannelsActivity channelsActivity;

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip,deflate");
        // lastRequest is read each time Volley asks for headers, so the value sent is whatever the
        // activity holds at that moment.
        headers.put("Time", channelsActivity.lastRequest);
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    public ChannelJsonRequest(ChannelsActivity channelsActivity, String serverUrl, ChannelParseCallback responseListener, DelayedRetryCallback errorListener) {
        super(serverUrl, responseListener, errorListener);
        this.channelsActivity = channelsActivity;
    }
}
