// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.events;

public final class EventDispatcher {
    public interface Listener {
        void onEvent();
    }
}
