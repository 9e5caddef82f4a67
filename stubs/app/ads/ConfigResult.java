// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import org.json.JSONObject;

public final class ConfigResult {
    public final JSONObject config;
    public final JSONObject defaults;

    public ConfigResult(JSONObject config, JSONObject defaults) {
        this.config = config;
        this.defaults = defaults;
    }
}
