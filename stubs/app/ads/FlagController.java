// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class FlagController {
    public FlagStore flagStore;

    public static final class FlagStore {
        public Object persistAsync() {
            return null;
        }
    }
}
