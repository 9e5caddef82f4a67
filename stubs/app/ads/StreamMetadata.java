// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

public class StreamMetadata {
    public collections.ObjectPair seekPointTable;
    public long sampleRate;
    public long totalSamples;

    public long durationUs() {
        return sampleRate == 0 ? 0 : totalSamples * 1000000L / sampleRate;
    }
}
