// Placeholder for an internal of the messaging library, under the name the app's code uses.
package tasks;

public final class PendingTask {
}
