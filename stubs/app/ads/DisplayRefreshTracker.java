// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import android.view.Display;

public final class DisplayRefreshTracker {
    public Display display;

    public static void updateDisplay(DisplayRefreshTracker tracker, Display display) {
        if (tracker != null) {
            tracker.display = display;
        }
    }
}
