/*
 * Parcelable creator that rebuilds a ParcelPayload from a parcel and allocates ParcelPayload
 * arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelPayload(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelPayload[size];
    }
}
