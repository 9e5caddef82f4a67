// Placeholder for an internal of the media player library, under the name the app's code uses.
package values;

public final class ValueSource {
    public interface ValueListener {
        Object currentValue();
    }
}
