// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads2;

import android.os.RemoteException;

public interface DescriptionSource {
    String getDescription() throws RemoteException;
}
