// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import app.ads.FlagValues;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final FlagValues flags = new FlagValues();
}
