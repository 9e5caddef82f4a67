// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.extra;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class TwelfthSlotHandler extends SlotHandler {
    public TwelfthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
