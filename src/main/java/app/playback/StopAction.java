/*
 * Ignores the event time and playback parameters; when invoked, it only calls
 * onPlaybackParametersChanged, with no arguments.
 */
package app.playback;

import app.callbacks3.PlaybackParameters;

public final class StopAction implements app.util.TaskListeners.TaskListener {
    public StopAction(PlaybackListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlaybackParametersChanged();
    }
}
