// Placeholder for an internal of a library handler table, under the name the first-commit code uses.
package app.extra;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class TwelfthSlotHandler extends SlotHandler {
    public TwelfthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
