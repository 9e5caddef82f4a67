// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.common;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class FifthSlotHandler extends SlotHandler {
    public FifthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
