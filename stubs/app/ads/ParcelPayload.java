// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.Parcel;

public final class ParcelPayload {
    public final byte[] data;

    public ParcelPayload(Parcel parcel) {
        data = parcel.createByteArray();
    }
}
