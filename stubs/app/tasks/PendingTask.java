// Placeholder for an internal of the messaging library (a pending task), under the name the first-commit code uses.
package app.tasks;

public final class PendingTask {
}
