/*
 * Client side of a binder interface: each onAdInspectorClosed call packs its argument into a
 * request parcel from obtainData and sends it to the remote object as transaction 1.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;

import app.ads.BaseProxy;
import app.ads.ParcelHelper;

public final class AdInspectorClosedListenerProxy extends BaseProxy implements AdInspectorClosedListener {
    public AdInspectorClosedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
    }

    @Override
    public final void onAdInspectorClosed(AdResponseInfoParcel adError) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, adError);
        sendData(data, 1);
    }
}
