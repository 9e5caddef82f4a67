// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package messaging.internal;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
}
