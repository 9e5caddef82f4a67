// Placeholder for an internal of the messaging library (a pending task), under the name the app's code uses.
package app.tasks;

public final class PendingTask {
}
