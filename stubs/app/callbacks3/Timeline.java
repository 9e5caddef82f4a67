// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * Fixed at 0, so every stub timeline is empty; library timelines report their real window
     * count.
     */
    public int getWindowCount() {
        return 0;
    }

    public Window getWindow(int windowIndex, Window window) {
        return window;
    }

    public int getIndexOfPeriod(Object uid) {
        return -1;
    }

    public Object getUidOfPeriod(int periodIndex) {
        return null;
    }

    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return period;
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return period;
    }

    public static final class Window {
        public int firstPeriodIndex;
        public int lastPeriodIndex;
    }

    public static final class Period {
        public int windowIndex;
        public long positionInWindowUs;

        public long getAdGroupTimeUs(int adGroupIndex) {
            return 0L;
        }
    }
}
