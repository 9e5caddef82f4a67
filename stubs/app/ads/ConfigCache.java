// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public final class ConfigCache {
    public boolean loaded;
    public final Map<String, Object> entries = new HashMap<>();
    public Object aliasSource;
    public JSONObject defaultConfig;

    public void load() {
        loaded = true;
    }
}
