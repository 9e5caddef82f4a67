// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package writer;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginObject(Parcel parcel, int header) {
        parcel.writeInt(header);
        return parcel.dataPosition();
    }

    public static void writeInt(Parcel parcel, int field, int value) {
        parcel.writeInt(value);
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] value) {
        parcel.writeByteArray(value);
    }

    public static void finishObject(Parcel parcel, int start) {
    }
}
