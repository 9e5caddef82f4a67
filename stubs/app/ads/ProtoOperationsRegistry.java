// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class ProtoOperationsRegistry {
    public static final ProtoOperations lite = null;
    public static final ProtoOperations full = null;
}
