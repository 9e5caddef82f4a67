// Placeholder for an internal of the messaging library, under the name the app's code uses.
package s7;

public final class AsyncResult {
}
