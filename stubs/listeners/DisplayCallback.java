// Placeholder for an internal of the media player library, under the name the app's code uses.
package listeners;

public final class DisplayCallback {
    public Object tracker;
}
