// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import java.util.Arrays;

public final class MediaUtil {
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The index of the last element below {@code value} (at most, when inclusive), or -1. */
    public static int searchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        return index >= 0 ? (inclusive ? index : index - 1) : -index - 2;
    }

    public static int channelMaskFor(int channelCount) {
        return channelCount == 1 ? android.media.AudioFormat.CHANNEL_OUT_MONO : android.media.AudioFormat.CHANNEL_OUT_STEREO;
    }
}
