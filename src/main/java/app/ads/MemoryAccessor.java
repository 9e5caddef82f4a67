/*
 * Accessor for raw memory and object fields that reads addresses through libcore Memory and builds
 * float, double and boolean access from the int and long accessors. Floating values travel as
 * their bit patterns, and single bytes are written through UnsafeMemory helpers chosen by byte
 * order.
 */
package app.ads;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class MemoryAccessor extends UnsafeAccessor {
    public MemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // app.ads.UnsafeAccessor
    public final byte getByte(long address) {
        // Memory.peekByte takes the address as an int, so the long is narrowed before the call.
        return Memory.peekByte((int) address);
    }

    @Override // app.ads.UnsafeAccessor
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(getLong(offset, target));
    }

    @Override // app.ads.UnsafeAccessor
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(getInt(offset, target));
    }

    @Override // app.ads.UnsafeAccessor
    public final void copyToArray(long address, byte[] buffer, long index, long count) {
        // Copies count bytes from the address into buffer starting at index; all three numbers are
        // narrowed to int for Memory.
        Memory.peekByteArray((int) address, buffer, (int) index, (int) count);
    }

    @Override // app.ads.UnsafeAccessor
    public final void putBoolean(Object target, long offset, boolean value) {
        // true is stored as byte 1 and false as 0, through the helper that matches the platform
        // byte order.
        if (UnsafeMemory.isBigEndian) {
            UnsafeMemory.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeMemory.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override // app.ads.UnsafeAccessor
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeMemory.isBigEndian) {
            UnsafeMemory.putByteBigEndian(target, offset, value);
        } else {
            UnsafeMemory.putByteLittleEndian(target, offset, value);
        }
    }

    @Override // app.ads.UnsafeAccessor
    public final void putDouble(Object target, long offset, double value) {
        putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override // app.ads.UnsafeAccessor
    public final void putFloat(Object target, long offset, float value) {
        putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override // app.ads.UnsafeAccessor
    public final boolean getBoolean(long offset, Object target) {
        // Reads the containing aligned int and extracts the addressed byte.
        if (UnsafeMemory.isBigEndian) {
            // Example: offset 6 reads the int at 4; big-endian shifts right by ((~6)&3)*8 = 8,
            // little-endian by (6&3)*8 = 16, and the low byte is then tested for nonzero.
            return (byte) ((UnsafeMemory.accessor.getInt((-4) & offset, target) >>> ((int) (((~offset) & 3) << 3))) & 255) != 0;
        }
        return (byte) ((UnsafeMemory.accessor.getInt((-4) & offset, target) >>> ((int) ((offset & 3) << 3))) & 255) != 0;
    }
}
