// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract byte getByte(long address);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void copyToArray(long address, byte[] buffer, long index, long count);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract boolean getBoolean(long offset, Object target);

    public long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    public void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public void putInt(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }
}
