// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package client;

import app.ads.FlagValues;

public final class Configuration {
    public static final Configuration instance = new Configuration();
    public final FlagValues flags = new FlagValues();
}
