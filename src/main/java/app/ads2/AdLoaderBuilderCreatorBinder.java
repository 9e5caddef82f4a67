/*
 * Finds the remote creator implementation by class name and turns the binder it yields into a
 * typed proxy; asInterface maps a null binder to null.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

public final class AdLoaderBuilderCreatorBinder extends app.dynamic.RemoteCreator {
    public AdLoaderBuilderCreatorBinder() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        AdLoaderBuilderCreatorProxy creator;
        if (iBinder == null) {
            creator = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            // The binder's local interface is reused only if it is already an
            // AdLoaderBuilderCreatorProxy; in every other case, including a binder from another
            // process, a new proxy wraps the binder.
            creator = queryLocalInterface instanceof AdLoaderBuilderCreatorProxy ? (AdLoaderBuilderCreatorProxy) queryLocalInterface : new AdLoaderBuilderCreatorProxy(iBinder);
        }
        return creator;
    }
}
