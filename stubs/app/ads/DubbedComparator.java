// Placeholder for an internal of a library handler table, under the name the app's code uses.
package app.ads;

public final class DubbedComparator extends SlotHandler {
    public final int kind;
    public final int slot;

    public DubbedComparator(int kind, HandlerRegistry registry, int slot) {
        super(registry);
        this.kind = kind;
        this.slot = slot;
    }
}
