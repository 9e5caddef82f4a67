/*
 * Keeps the output object but drops the event time and timestamp; when invoked, it only calls
 * onPause on the PlaybackListener.
 */
package app.playback;

public final class PauseAction implements app.util.TaskListeners.TaskListener {
    public final Object output;

    public PauseAction(PlaybackListener.EventTime eventTime, Object output, long timeMs) {
        this.output = output;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPause();
    }
}
