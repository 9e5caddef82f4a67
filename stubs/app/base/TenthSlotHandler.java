// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.base;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class TenthSlotHandler extends SlotHandler {
    public TenthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
