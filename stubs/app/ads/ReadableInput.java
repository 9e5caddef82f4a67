// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.ads;

public final class ReadableInput {
}
