// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.ads;

public interface DisplayListenerController {
    void start(listeners.DisplayCallback callback);

    void stop();
}
