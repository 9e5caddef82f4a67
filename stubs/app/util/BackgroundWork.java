// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.util;

import app.ads.PendingResult;

public abstract class BackgroundWork {
    public PendingResult submit() {
        execute();
        return new PendingResult();
    }

    public abstract void execute();
}
