/*
 * Binder proxy that forwards a loaded custom-template ad to a remote listener: the ad is written
 * into a request parcel as an interface and sent as transaction 1 under the given descriptor.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class CustomTemplateAdLoadedProxy extends RemoteProxy implements CustomTemplateAdLoadedListener {

    public CustomTemplateAdLoadedProxy(IBinder binder) {
        super(binder, "com" +
          ".google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener", 0);
    }

    @Override
    public final void onCustomTemplateAdLoaded(CustomTemplateAd adContent) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, adContent);
        sendTransaction(parcel, 1);
    }
}
