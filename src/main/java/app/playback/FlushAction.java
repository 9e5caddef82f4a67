/*
 * Ignores its constructor arguments; when invoked, it calls onFlush on the PlaybackListener it
 * receives.
 */
package app.playback;

public final class FlushAction implements app.util.TaskListeners.TaskListener {
    public FlushAction(PlaybackListener.EventTime eventTime, int value) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onFlush();
    }
}
