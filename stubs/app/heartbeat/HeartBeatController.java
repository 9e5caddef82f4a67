// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.heartbeat;

import android.content.Context;
import java.util.Set;

public final class HeartBeatController {
    public HeartBeatController(Context context, String persistenceKey, Set consumers, Object userAgentProvider) {
    }
}
