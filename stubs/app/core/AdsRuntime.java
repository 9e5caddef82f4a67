// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.core;

import java.util.ArrayList;
import java.util.Collection;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final CallTracker callTracker = new CallTracker();

    public static final class CallTracker {
        public final Collection<Object> pendingCalls = new ArrayList<>();
    }
}
