// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.shared;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class NinthSlotHandler extends SlotHandler {
    public NinthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
