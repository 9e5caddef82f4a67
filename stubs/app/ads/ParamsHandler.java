// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public interface ParamsHandler {
    void handle(Object params, Object extras, ParamsListener listener, callbacks.CompletionHandle callback);
}
