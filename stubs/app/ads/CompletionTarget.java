// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package app.ads;

public interface CompletionTarget {
    void complete();
}
