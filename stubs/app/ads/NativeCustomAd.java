// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.RemoteException;
import java.util.List;

public interface NativeCustomAd {
    String getText() throws RemoteException;

    List getImages() throws RemoteException;
}
