// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;
import org.json.JSONObject;

public final class RemoteFlag extends Flag {
    public RemoteFlag(String key, Object defaultValue) {
        super(0, key, defaultValue);
    }

    public static RemoteFlag forBoolean(String key, boolean defaultValue) {
        return new RemoteFlag(key, defaultValue);
    }

    public Object get() {
        return client.Configuration.instance.flags.get(this);
    }

    @Override
    public Object getFromJson(JSONObject json) {
        return json.opt(key) == null ? defaultValue : json.opt(key);
    }

    @Override
    public Object getFromBundle(Bundle bundle) {
        return bundle.containsKey(key) ? bundle.get(key) : defaultValue;
    }

    @Override
    public Object getFromPrefs(SharedPreferences prefs) {
        return prefs.getAll().containsKey(key) ? prefs.getAll().get(key) : defaultValue;
    }

    @Override
    public void putInEditor(SharedPreferences.Editor editor, Object value) {
        editor.putString(key, String.valueOf(value));
    }
}
