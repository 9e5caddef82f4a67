// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

import java.util.concurrent.Executor;

public final class MessagingService {
    public Executor executor = Runnable::run;
}
