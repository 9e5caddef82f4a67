// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package values;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
