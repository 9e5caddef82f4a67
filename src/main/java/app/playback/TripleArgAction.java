/*
 * Keeps the event time and two untyped arguments as fields, but invoke uses none of them. It only
 * calls onDecoderInitialized on the PlaybackListener.
 */
package app.playback;

public final class TripleArgAction implements app.util.TaskListeners.TaskListener {
    public final Object eventTime;
    public final Object first;
    public final Object second;

    public TripleArgAction(PlaybackListener.EventTime eventTime, Object first, Object second) {
        this.eventTime = eventTime;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onDecoderInitialized();
    }
}
