// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

public interface ClickPresenter {
    void handleClick();
}
