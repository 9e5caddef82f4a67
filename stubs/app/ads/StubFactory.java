// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package app.ads;

public final class StubFactory {
    public final int kind;

    public StubFactory(int kind) {
        this.kind = kind;
    }
}
