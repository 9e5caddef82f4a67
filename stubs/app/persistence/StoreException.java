// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.persistence;

public final class StoreException extends RuntimeException {
    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
