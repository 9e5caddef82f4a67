// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads2;

import android.os.IBinder;
import app.ads.RemoteProxy;

public class AdLoaderBuilderCreatorProxy extends RemoteProxy {
    public AdLoaderBuilderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", 0);
    }
}
