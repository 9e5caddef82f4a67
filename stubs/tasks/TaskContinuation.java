// Placeholder for an internal of the messaging library, under the name the app's code uses.
package tasks;

public interface TaskContinuation {
    PendingTask continueWith(Object client);
}
