// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.tasks;

public final class Task {
}
