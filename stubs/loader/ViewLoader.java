// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package loader;

public final class ViewLoader {
    public interface LoadCallback {
        void onLoaded(boolean loaded);
    }
}
