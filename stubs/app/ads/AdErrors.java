// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class AdErrors {
    public static Object create(int code, Object message, Object cause) {
        return code;
    }
}
