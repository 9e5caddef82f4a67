// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class MapFieldOpsRegistry {
    public static final MapFieldOps lite = new MapFieldOps();
    public static final MapFieldOps full = new MapFieldOps();
}
