// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.ads;

import android.util.SparseBooleanArray;

public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
