// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package settings;

import app.ads.FlagValues;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final FlagValues flags = new FlagValues();
}
