/*
 * Callback interface that receives two strings, named url and bundle, in one call; the annotation
 * makes both parameters non-null by default.
 */
package app.ads;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface PairCallback {
    void onPair(String url, String bundle);
}
