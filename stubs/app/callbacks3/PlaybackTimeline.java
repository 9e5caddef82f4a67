// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public abstract class PlaybackTimeline {
    public abstract boolean isEmpty();

    public abstract int firstWindowIndex(boolean shuffleModeEnabled);

    public abstract int lastWindowIndex(boolean shuffleModeEnabled);

    public abstract int nextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int previousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int indexOfPeriod(Object uid);

    public abstract Object uidOfPeriod(int periodIndex);

    public abstract PeriodInfo fillPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    public abstract PeriodInfo fillPeriodByUid(Object uid, PeriodInfo period);

    public abstract WindowInfo fillWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs);

    public static final class PeriodInfo {
        public Object uid;
        public int windowIndex;
    }

    public static final class WindowInfo {
        public static final Object SINGLE_UID = new Object();
        public Object uid = SINGLE_UID;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
    }
}
