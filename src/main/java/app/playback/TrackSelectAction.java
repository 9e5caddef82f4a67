/*
 * Holds a VideoSize. When invoked, it reports the size through onVideoSizeChanged and then calls
 * onTrackSelected on the same PlaybackListener, in that order.
 */
package app.playback;

import app.video.VideoSize;

public final class TrackSelectAction implements app.util.TaskListeners.TaskListener {
    public final VideoSize trackSelection;

    public TrackSelectAction(PlaybackListener.EventTime eventTime, VideoSize trackSelection) {
        this.trackSelection = trackSelection;
    }

    @Override
    public final void invoke(Object obj) {
        VideoSize videoSize = this.trackSelection;
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onVideoSizeChanged(videoSize);
        int width = videoSize.width;
        listener.onTrackSelected();
    }
}
