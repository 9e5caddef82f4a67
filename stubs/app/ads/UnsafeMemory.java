// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class UnsafeMemory {
    public static final boolean isBigEndian = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
    /**
     * Null until assigned, unlike the runtime, which sets its accessor at class load.
     */
    public static UnsafeAccessor accessor;

    public static void putByteBigEndian(Object target, long offset, byte value) {
        int shift = (int) ((~offset & 3) << 3);
        int word = accessor.getInt(offset & -4L, target) & ~(255 << shift);
        accessor.putInt(target, offset & -4L, word | ((value & 255) << shift));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        int shift = (int) ((offset & 3) << 3);
        int word = accessor.getInt(offset & -4L, target) & ~(255 << shift);
        accessor.putInt(target, offset & -4L, word | ((value & 255) << shift));
    }
}
