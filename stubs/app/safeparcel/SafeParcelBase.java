// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
