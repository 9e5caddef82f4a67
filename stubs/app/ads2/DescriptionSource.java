// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import android.os.RemoteException;

public interface DescriptionSource {
    String getDescription() throws RemoteException;
}
