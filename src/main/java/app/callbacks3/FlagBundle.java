/*
 * Holds a boolean that may be absent, written to a Bundle under a type marker and two field keys,
 * and compared by both flags.
 */
package app.callbacks3;

import android.os.Bundle;

import java.util.Arrays;

/**
 * Valor empaquetable en Bundle: indica si hay valor y guarda el valor booleano.
 */
public final class FlagBundle extends BundleableValue {
    public static final a4.BundleCreator CREATOR = new a4.BundleCreator();
    public static final String FIELD_HAS_VALUE = s5.MediaUtil.fieldKey(1);
    public static final String FIELD_VALUE = s5.MediaUtil.fieldKey(2);

    public final boolean hasValue;
    public final boolean value;

    /**
     * Absent value: hasValue is false, so this object differs from new FlagBundle(false) in
     * equals, hashCode and the bundle.
     */
    public FlagBundle() {
        hasValue = false;
        value = false;
    }

    public FlagBundle(boolean value) {
        hasValue = true;
        this.value = value;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The type marker is written first, then both booleans, even when no value is present.
        bundle.putInt(TYPE_KEY, 3);
        bundle.putBoolean(FIELD_HAS_VALUE, hasValue);
        bundle.putBoolean(FIELD_VALUE, value);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FlagBundle)) {
            return false;
        }
        FlagBundle other = (FlagBundle) obj;
        return value == other.value && hasValue == other.hasValue;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{hasValue, value});
    }
}
