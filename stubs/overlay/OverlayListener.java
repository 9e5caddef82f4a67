// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package overlay;

public interface OverlayListener {
    void onOverlayPaused();

    void onOverlayResumed();
}
