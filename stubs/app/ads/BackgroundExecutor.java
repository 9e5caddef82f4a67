// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.concurrent.Callable;

public final class BackgroundExecutor {
    public PendingResult submit(Callable<?> task) {
        return new PendingResult();
    }
}
