// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.support;

import app.ads.HandlerRegistry;
import app.ads.SlotHandler;

public final class EleventhSlotHandler extends SlotHandler {
    public EleventhSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
