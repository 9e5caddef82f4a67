// Placeholder for an internal of the protocol-buffers runtime, under the name the first-commit code uses.
package app.ads;

public final class ListFieldOps {
    public static final ListFieldOps lite = new ListFieldOps();
    public static final ListFieldOps full = new ListFieldOps();
}
