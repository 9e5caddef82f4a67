// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
