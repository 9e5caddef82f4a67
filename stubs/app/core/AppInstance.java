// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.core;

public final class AppInstance {
    public String getPersistenceKey() {
        return "[DEFAULT]";
    }
}
