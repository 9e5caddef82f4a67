// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
