// Placeholder for an internal of a library handler table, under the name the first-commit code uses.
package app.feature;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class FourthSlotHandler extends SlotHandler {
    public FourthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
