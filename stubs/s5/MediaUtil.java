// Placeholder for an internal of the media player library, under the name the app's code uses.
package s5;

import java.util.Arrays;

public final class MediaUtil {
    public static String fieldKey(int field) {
        return Integer.toString(field, 36);
    }

    /** The index of the last element at most {@code value}, or 0 when there is none (stayInBounds). */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        int floor = index >= 0 ? (inclusive ? index : index - 1) : -index - 2;
        return stayInBounds ? Math.max(0, floor) : floor;
    }
}
