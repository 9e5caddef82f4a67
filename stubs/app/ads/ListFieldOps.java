// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class ListFieldOps {
    public static final ListFieldOps lite = new ListFieldOps();
    public static final ListFieldOps full = new ListFieldOps();
}
