/*
 * Stores only the index. When invoked, it reports a position discontinuity to the PlaybackListener
 * and then passes the index to onIndexSet, in that order.
 */
package app.playback;

import app.callbacks3.Player;

public final class IndexSetAction implements app.util.TaskListeners.TaskListener {
    public final int index;

    public IndexSetAction(int index, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, PlaybackListener.EventTime eventTime) {
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPositionDiscontinuity();
        ((PlaybackListener) obj).onIndexSet(this.index);
    }
}
