// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static void checkFullyRead(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new IllegalStateException("Parcel data not fully consumed");
        }
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
