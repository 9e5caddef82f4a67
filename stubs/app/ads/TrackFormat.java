// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

public final class TrackFormat {
    public String sampleMimeType;
    public int channelCount;
    public int sampleRate = -1;
}
