// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package lifecycle;

public final class LifecycleHelper {
    public final Object owner;

    public LifecycleHelper(Object owner) {
        this.owner = owner;
    }
}
