// Part of the backend stand-in (see BackendServer): the answer to each POSTed path, worked out
// from the request body and stubs/server/data.json.
package server;

import org.json.JSONObject;

public final class Backend {
    private Backend() {
    }

    /** The reply to a POST on {@code path}, or null for a path the backend does not know (404). */
    public static JSONObject answer(String path, JSONObject body) throws Exception {
        switch (path) {
            default:
                return null;
        }
    }
}
