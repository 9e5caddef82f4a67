// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class DeferredCallback {
    public Owner owner;
    public Object payload;

    public static final class Owner {
        public Handler handler;
    }

    public interface Handler {
        void handle(Object payload, boolean flag);
    }
}
