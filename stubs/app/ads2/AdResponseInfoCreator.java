// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdResponseInfoCreator implements Parcelable.Creator<AdResponseInfoParcel> {
    @Override
    public AdResponseInfoParcel createFromParcel(Parcel parcel) {
        return new AdResponseInfoParcel(parcel.readInt(), parcel.readString(), parcel.readString(), null, null);
    }

    @Override
    public AdResponseInfoParcel[] newArray(int size) {
        return new AdResponseInfoParcel[size];
    }
}
