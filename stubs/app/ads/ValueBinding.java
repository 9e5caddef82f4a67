// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class ValueBinding implements ValueSource {
    public Object value;

    @Override
    public Object get() {
        return value;
    }
}
