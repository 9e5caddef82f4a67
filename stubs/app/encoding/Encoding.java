// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
