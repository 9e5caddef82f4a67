// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class LoadTask {
    public Listener listener;

    public interface Listener {
        void onFailure(Object error);
    }
}
