// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package util;

public final class Checks {
    public static <T> T verify(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
