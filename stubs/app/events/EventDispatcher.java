// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.events;

public final class EventDispatcher {
    public interface Listener {
        void onEvent();
    }
}
