/*
 * Accepts load event details without keeping them; when invoked, it calls onTrackError on the
 * PlaybackListener it receives.
 */
package app.playback;

import app.source.LoadEventInfo;
import app.source.MediaLoadData;

public final class TrackErrorAction implements app.util.TaskListeners.TaskListener {
    public TrackErrorAction(PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData loadData) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onTrackError();
    }
}
