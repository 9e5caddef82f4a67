// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.ads;

public class SlotHandler {
    public final HandlerRegistry registry;

    public SlotHandler(HandlerRegistry registry) {
        this.registry = registry;
    }
}
