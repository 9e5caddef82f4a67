// Placeholder for an internal of the media player library, under the name the app's code uses.
package s5;

public final class a_2 {
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
