// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class ConfigRequest {
    public ConfigCache cache;
    public Params params = new Params();
    public String groupKey;

    public static final class Params {
        public String key;
    }
}
