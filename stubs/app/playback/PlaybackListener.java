// Placeholder for the media player library's analytics listener: the callbacks the playback actions make.
package app.playback;

import app.callbacks3.Timeline;
import app.decoder.DecoderStats;
import app.source.MediaLoadData;
import app.source.MediaSource;
import app.video.VideoSize;

public interface PlaybackListener {
    /**
     * Holds only a timeline, window index and period id, all mutable; the library's event time is
     * immutable and also carries clock and position fields.
     */
    final class EventTime {
        public Timeline timeline = Timeline.EMPTY;
        public int windowIndex;
        public MediaSource.MediaPeriodId mediaPeriodId;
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

    default void onDecoderInitialized() {
    }

    default void onDecoderDisabled(DecoderStats stats) {
    }

    default void onRendererDisabled() {
    }

    default void onLoadError(MediaLoadData data) {
    }

    default void onTrackError() {
    }

    default void onTrackSelected() {
    }

    default void onVideoSizeChanged(VideoSize size) {
    }

    default void onFlush() {
    }

    default void onPositionDiscontinuity() {
    }

    default void onIndexSet(int index) {
    }

    default void onPlayerReleased() {
    }

    default void onListUpdated() {
    }

    default void onPause() {
    }

    default void onReset() {
    }

    default void onSeek() {
    }

    default void onIsPlayingChanged() {
    }

    default void onPlaybackParametersChanged() {
    }
}
