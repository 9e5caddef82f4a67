// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class IntArrayList extends ProtobufList implements IntList {
    public static final IntArrayList EMPTY = new IntArrayList(new int[0], 0);
    public int[] array;
    public int size;

    public IntArrayList(int[] array, int size) {
        this.array = array;
        this.size = size;
        this.mutable = array.length > 0;
    }

    public void addInt(int value) {
        if (size == array.length) {
            array = java.util.Arrays.copyOf(array, Math.max(10, size * 2));
        }
        array[size++] = value;
    }
}
