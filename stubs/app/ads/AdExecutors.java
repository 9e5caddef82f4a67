// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AdExecutors {
    public static final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
    public static final BackgroundExecutor background = new BackgroundExecutor();
    public static final Executor lightweight = Runnable::run;
}
