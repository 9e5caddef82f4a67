/*
 * Holds DecoderStats. When invoked, it passes them to onDecoderDisabled and then calls
 * onRendererDisabled on the same PlaybackListener.
 */
package app.playback;

import app.decoder.DecoderStats;

public final class SinkAttachAction implements app.util.TaskListeners.TaskListener {
    public final DecoderStats sink;

    public SinkAttachAction(PlaybackListener.EventTime eventTime, DecoderStats sink) {
        this.sink = sink;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onDecoderDisabled(this.sink);
        ((PlaybackListener) obj).onRendererDisabled();
    }
}
