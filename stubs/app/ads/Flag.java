// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;
import org.json.JSONObject;

public abstract class Flag {
    public final int kind;
    public final String key;
    public final Object defaultValue;

    public Flag(int kind, String key, Object defaultValue) {
        this.kind = kind;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract Object getFromJson(JSONObject json);

    public abstract Object getFromBundle(Bundle bundle);

    public abstract Object getFromPrefs(SharedPreferences prefs);

    public abstract void putInEditor(SharedPreferences.Editor editor, Object value);
}
