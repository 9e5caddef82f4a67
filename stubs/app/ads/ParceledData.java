// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.Parcel;

public final class ParceledData {
    public final byte[] data;

    public ParceledData(Parcel parcel) {
        data = parcel.createByteArray();
    }
}
