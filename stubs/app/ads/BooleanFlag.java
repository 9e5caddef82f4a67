// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class BooleanFlag extends Flag {
    public BooleanFlag(String key, boolean defaultValue) {
        super(0, key, defaultValue);
    }

    @Override
    public Object getFromJson(org.json.JSONObject json) {
        return json.optBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public Object getFromBundle(android.os.Bundle bundle) {
        return bundle.getBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public Object getFromPrefs(android.content.SharedPreferences prefs) {
        return prefs.getBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public void putInEditor(android.content.SharedPreferences.Editor editor, Object value) {
        editor.putBoolean(key, (Boolean) value);
    }
}
