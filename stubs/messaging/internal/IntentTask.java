// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

import android.content.Intent;

public final class IntentTask implements Runnable {
    public IntentTask(MessagingService service, Intent intent, s7.j_2 completion) {
    }

    @Override
    public void run() {
    }
}
