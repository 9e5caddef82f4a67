// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

public final class TabsPlugin {
    public Controller controller;

    public static final class Controller {
        public void refresh() {
        }
    }
}
