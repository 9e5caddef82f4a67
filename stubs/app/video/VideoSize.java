// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.video;

public final class VideoSize {
    public int width;
    public int height;
}
