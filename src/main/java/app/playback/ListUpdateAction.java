/*
 * Keeps the list it is given, but when invoked it only calls onListUpdated on the PlaybackListener
 * and does not pass the list.
 */
package app.playback;

import java.util.List;

public final class ListUpdateAction implements app.util.TaskListeners.TaskListener {
    public final List items;

    public ListUpdateAction(PlaybackListener.EventTime eventTime, List items) {
        this.items = items;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onListUpdated();
    }
}
