/*
 * Declares a single no-argument completion hook with no result value.
 */
package app.callbacks3;

public interface Callback {
    void onDone();
}
