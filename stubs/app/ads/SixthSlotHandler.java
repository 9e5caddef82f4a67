// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.ads;

public final class SixthSlotHandler extends SlotHandler {
    public SixthSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
