// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.concurrent.Executor;

public final class AsyncEventDispatcher {
    public AsyncEventDispatcher(EventTarget target, Executor executor) {
    }
}
