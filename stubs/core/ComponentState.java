// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package core;

public final class ComponentState {
    public Object value;
}
