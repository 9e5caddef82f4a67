// Placeholder for the media player library's analytics listener: the callbacks the playback actions make.
package app.playback;

public interface PlaybackListener {
    final class EventTime {
    }

    default void onRendererEvent() {
    }

    default void onLoadingChanged() {
    }

    default void onInputFormatChanged() {
    }

    default void onDecoderInputFormatChanged() {
    }

    default void onDecoderReused() {
    }
}
