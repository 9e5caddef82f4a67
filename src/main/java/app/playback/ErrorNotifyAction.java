/*
 * Keeps the MediaLoadData of a failed load and, when invoked with a PlaybackListener, passes it to
 * onLoadError; the event time, load info, exception and cancel flag are not kept.
 */
package app.playback;

import java.io.IOException;

import app.source.LoadEventInfo;
import app.source.MediaLoadData;

public final class ErrorNotifyAction implements app.util.TaskListeners.TaskListener {
    public final MediaLoadData error;

    public ErrorNotifyAction(PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData error, IOException exception, boolean wasCanceled) {
        this.error = error;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onLoadError(this.error);
    }
}
