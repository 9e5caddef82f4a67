// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.feature;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class FourthSlotHandler extends SlotHandler {
    public FourthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
