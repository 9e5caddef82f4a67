// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public interface PlayerTask {
    void execute();
}
