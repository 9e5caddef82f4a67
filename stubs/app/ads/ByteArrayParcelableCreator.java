// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelableCreator implements Parcelable.Creator<ByteArrayParcelable> {
    @Override
    public ByteArrayParcelable createFromParcel(Parcel parcel) {
        return new ByteArrayParcelable(parcel.readInt(), parcel.createByteArray());
    }

    @Override
    public ByteArrayParcelable[] newArray(int size) {
        return new ByteArrayParcelable[size];
    }
}
