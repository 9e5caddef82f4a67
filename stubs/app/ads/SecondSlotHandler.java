// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.ads;

public final class SecondSlotHandler extends SlotHandler {
    public SecondSlotHandler(HandlerRegistry registry) {
        super(registry);
    }
}
