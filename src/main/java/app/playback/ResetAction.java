/*
 * Ignores its constructor arguments; when invoked, it calls onReset on the PlaybackListener it
 * receives.
 */
package app.playback;

public final class ResetAction implements app.util.TaskListeners.TaskListener {
    public ResetAction(PlaybackListener.EventTime eventTime, int value) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onReset();
    }
}
