// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package listeners;

public final class DisplayCallback {
    public Object tracker;
}
