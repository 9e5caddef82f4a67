// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

import java.util.HashMap;

public final class MediaListTimeline extends ConcatenatedTimeline {
    public PlaybackTimeline[] childTimelines = new PlaybackTimeline[0];
    public int[] firstWindowIndices = new int[0];
    public int[] firstPeriodIndices = new int[0];
    public Object[] childUids = new Object[0];
    public final HashMap<Object, Integer> childIndexByUid = new HashMap<>();

    public MediaListTimeline(v4.ShuffleSequence shuffleOrder) {
        super(shuffleOrder);
    }

    @Override
    public boolean isEmpty() {
        return childTimelines.length == 0;
    }
}
