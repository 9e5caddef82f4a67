/*
 * Drops all its constructor arguments; when invoked, it only calls onSeek on the PlaybackListener
 * it receives.
 */
package app.playback;

public final class SeekAction implements app.util.TaskListeners.TaskListener {
    public SeekAction(PlaybackListener.EventTime eventTime, int value, long first, long second) {
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onSeek();
    }
}
