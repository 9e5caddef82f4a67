/*
 * Binder proxy that forwards a loaded custom-rendered ad to a remote listener: the ad is written
 * into a request parcel as an interface and sent as transaction 1 under the given descriptor.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class CustomRenderedAdLoadedProxy extends RemoteProxy implements CustomRenderedAdLoadedListener {

    public CustomRenderedAdLoadedProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener", 0);
    }

    @Override
    public final void onCustomRenderedAdLoaded(CustomRenderedAd adPayload) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, adPayload);
        sendTransaction(parcel, 1);
    }
}
