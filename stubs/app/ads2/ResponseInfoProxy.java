// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import android.os.IBinder;
import app.ads.RemoteProxy;

public final class ResponseInfoProxy extends RemoteProxy implements ResponseInfoRemote {
    public ResponseInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }
}
