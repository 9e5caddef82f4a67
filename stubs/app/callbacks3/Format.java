// Placeholder for the media player library's track format.
package app.callbacks3;

public final class Format {
    public String sampleMimeType;
}
