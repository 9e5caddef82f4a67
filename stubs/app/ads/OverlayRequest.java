// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class OverlayRequest {
    public final Params params = new Params();

    public static final class Params {
        public Object target;
    }
}
