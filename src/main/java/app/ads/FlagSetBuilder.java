/*
 * Collects integer flags into a SparseBooleanArray and hands that array to a single FlagSet. Both
 * add and build first check that build has not run, so each builder can be used only once.
 */
package app.ads;

import android.util.SparseBooleanArray;

/** A builder for {@link FlagSet} instances. */
public final class FlagSetBuilder {

    public final SparseBooleanArray flags = new SparseBooleanArray();
    public boolean built;

    public final void add(int flag) {
        StateChecks.checkState(!built);
        flags.append(flag, true);
    }

    public final FlagSet build() {
        StateChecks.checkState(!built);
        built = true;
        return new FlagSet(flags);
    }
}
