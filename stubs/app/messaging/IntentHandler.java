// Placeholder for an internal of the messaging library, under the name the app's code uses.
package app.messaging;

import android.content.Intent;

public class IntentHandler {
    public static final int MODE = 0;

    public void finishIntent(Intent intent) {
    }
}
