// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.util;

public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
