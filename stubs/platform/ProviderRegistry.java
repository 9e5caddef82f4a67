// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package platform;

public final class ProviderRegistry {
    public static final ProviderRegistry INSTANCE = new ProviderRegistry();

    public Provider get() {
        return Object::new;
    }

    public interface Provider {
        Object create();
    }
}
