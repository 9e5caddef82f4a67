// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static int beginObjectHeader(Parcel parcel, int header) {
        parcel.writeInt(header);
        return parcel.dataPosition();
    }

    /**
     * Here the field number is ignored and no field header is written, unlike the library's
     * writer, which puts one before each value.
     */
    public static void writeInt(Parcel parcel, int field, int value) {
        parcel.writeInt(value);
    }

    public static void writeString(Parcel parcel, int field, String value) {
        parcel.writeString(value);
    }

    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        parcel.writeParcelable(value, flags);
    }

    public static void writeIBinder(Parcel parcel, int field, IBinder value) {
        parcel.writeStrongBinder(value);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
    }
}
