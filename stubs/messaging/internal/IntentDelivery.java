// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

import android.content.Intent;

public final class IntentDelivery {
    public static final class Delivery {
        public Intent intent;
        public final Completer completer = new Completer();
    }

    public static final class Completer {
        public void c(Object result) {
        }
    }
}
