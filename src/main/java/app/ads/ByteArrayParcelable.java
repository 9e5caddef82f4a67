/*
 * Carries an integer version and a byte array through a Parcel: writeToParcel writes them as
 * fields 1 and 2, and CREATOR rebuilds instances on the receiving side.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ByteArrayParcelableCreator();

    public final int version;
    public final byte[] data;

    public ByteArrayParcelable(int version, byte[] data) {
        this.version = version;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is what finishObject needs to close the object, so every field
        // write must sit between the two calls.
        int isNull = writer.ParcelWriter.beginObject(parcel, 20293);
        writer.ParcelWriter.writeInt(parcel, 1, this.version);
        writer.ParcelWriter.writeByteArray(parcel, 2, this.data);
        writer.ParcelWriter.finishObject(parcel, isNull);
    }
}
