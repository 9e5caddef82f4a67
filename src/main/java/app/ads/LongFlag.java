/*
 * Flag holding a long value that can be read from JSON, a Bundle or SharedPreferences, with each
 * source falling back to the constructor's default when the key is absent. putInEditor writes the
 * value back with putLong.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class LongFlag extends Flag {
    @Override
    public final Object getFromJson(JSONObject json) {
        return Long.valueOf(json.optLong(super.key, ((Long) super.defaultValue).longValue()));
    }

    @Override
    public final Object getFromBundle(Bundle bundle) {
        // Bundle keys carry a fixed prefix before the flag key. containsKey is checked first
        // because getLong returns 0, not the default, when a key is missing.
        return bundle.containsKey("com.google.android.gms.ads.flag.".concat(super.key)) ? Long.valueOf(bundle.getLong("com.google.android.gms.ads.flag.".concat(super.key))) : (Long) super.defaultValue;
    }

    @Override
    public final Object getFromPrefs(SharedPreferences sharedPreferences) {
        return Long.valueOf(sharedPreferences.getLong(super.key, ((Long) super.defaultValue).longValue()));
    }

    @Override
    public final void putInEditor(SharedPreferences.Editor editor, Object obj) {
        editor.putLong(super.key, ((Long) obj).longValue());
    }

    public LongFlag(String str, Long l) {
        super(1, str, l);
    }
}
