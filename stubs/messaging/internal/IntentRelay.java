// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

import android.content.Intent;

public final class IntentRelay {
    public static void dispatch(Intent intent) {
    }
}
