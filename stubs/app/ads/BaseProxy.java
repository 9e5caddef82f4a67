// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy extends RemoteProxy {
    public BaseProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }

    public Parcel obtainData() {
        return obtainRequest();
    }

    public void sendData(Parcel data, int code) {
        sendTransaction(data, code);
    }
}
