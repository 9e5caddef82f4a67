// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package s7;

public final class AsyncResult {
}
