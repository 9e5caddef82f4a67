/*
 * Bundle writer that leaves every bundle unchanged; it holds no state, so the shared INSTANCE
 * serves every caller.
 */
package app.ads;

import android.os.Bundle;

public final class BundleSink implements SignalWriter<Bundle> {
    public static final BundleSink INSTANCE = new BundleSink();

    public BundleSink() {
    }

    @Override // app.ads.SignalWriter
    public final void apply(Bundle bundle) {
        // Adds nothing to the bundle.
    }
}
