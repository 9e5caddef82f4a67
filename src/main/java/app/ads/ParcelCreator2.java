/*
 * Parcelable creator that rebuilds ParceledData by passing the Parcel to its constructor, and
 * allocates ParceledData arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator2 implements Parcelable.Creator<ParceledData> {
    @Override // android.os.Parcelable.Creator
    public final ParceledData createFromParcel(Parcel parcel) {
        return new ParceledData(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final ParceledData[] newArray(int i) {
        return new ParceledData[i];
    }
}
