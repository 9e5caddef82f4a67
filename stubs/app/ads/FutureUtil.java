// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class FutureUtil {
    public static ResultFuture immediate(Object value) {
        return new ResultFuture() {
        };
    }
}
