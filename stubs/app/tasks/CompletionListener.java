// Placeholder for an internal of the messaging library, under the name the app's code uses.
package app.tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
