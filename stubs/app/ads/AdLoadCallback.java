// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.RemoteException;
import app.ads2.AdResponseInfoParcel;

public interface AdLoadCallback {
    void onFailure(AdResponseInfoParcel error) throws RemoteException;
}
