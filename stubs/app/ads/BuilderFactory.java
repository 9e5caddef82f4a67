// Placeholder for an internal of the in-app review library, under the name the app's code uses.
package app.ads;

public final class BuilderFactory {
    public final int kind;

    public BuilderFactory(int kind) {
        this.kind = kind;
    }
}
