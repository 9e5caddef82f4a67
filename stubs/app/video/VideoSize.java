// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.video;

public final class VideoSize {
    public int width;
    public int height;
}
