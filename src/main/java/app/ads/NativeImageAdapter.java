/*
 * One class that fills three unrelated callback roles, each reading the untyped owner, second and
 * third fields differently, so the constructor used must match the callback that will fire. As a
 * success callback it treats them as a web view, a URL pinger and a ping queue. As a load callback
 * they are an overlay request, a web view and a result. The one-argument constructor fills them
 * from a native custom ad, with a list of wrapped images and the ad's text.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeImageAdapter implements AsyncCallback, loader.ViewLoader.LoadCallback, ResultListener {

    public final Object owner;
    public Object second;
    public Object third;

    @Override
    public void onFailure(Throwable th) {

    }

    @Override
    public void onSuccess(Object obj) {
        // With service reporting off, the URL is pinged at once through the pinger with a null
        // second argument; otherwise a timestamped record is queued.
        String str = (String) obj;
        if (!((AdWebView) owner).getAdConfiguration().reportViaService) {
            ((UrlPinger) second).ping(str, null);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();

        String requestId =  ((AdWebView) owner).getLoadInfo().requestId;
        // The record type starts at 1. It becomes 2 when the reporter is enabled for the web
        // view's context, or, failing that, when the secondary-target flag is on and the
        // configuration is offline capable.
        int i = 1;
        if (!runtime.AdRuntime.instance.reporter.isEnabledFor(((AdWebView)owner).getContext())) {
            BooleanFlag flag = Flags.useSecondaryPingTarget;
            if (((Boolean) client.Configuration.instance.flags.get(flag)).booleanValue() && ((AdWebView) owner)
              .getAdConfiguration().offlineCapable) {
                i = 2;
            }
        } else {
            i = 2;
        }
        UrlPingRecord z = new UrlPingRecord(i, currentTimeMillis, requestId, str);

        ((UrlPingQueue) third).enqueue(z);
    }

    @Override
    public void onLoaded(boolean value) {
        OverlayRequest request = (OverlayRequest)owner;
        AdWebView webView = (AdWebView)second;
        SettableResult result = (SettableResult)third;
        // The target is copied only when the request has one and the web view currently has an
        // overlay; the result is completed either way.
        if (request.params.target != null && webView.getOverlay() != null) {
            webView.getOverlay().setTarget(request.params.target);
        }
        result.complete();
    }

    public NativeImageAdapter(NativeCustomAd ad) {
        second = new ArrayList();
        owner = ad;
        try {
            // A remote failure while reading the text is logged and leaves an empty string, so
            // construction still goes on to the images.
            third = ad.getText();
        } catch (RemoteException e) {
            AdLog.logError("", e);
            third = "";
        }
        try {
            for (Object obj : ad.getImages()) {
                NativeAdImage image = null;
                // A binder entry becomes the local implementation when queryLocalInterface returns
                // one of the right type, and a proxy otherwise; entries that are not binders are
                // skipped.
                if (obj instanceof IBinder) {
                    IBinder binder = (IBinder) obj;
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (local instanceof NativeAdImage) {
                        image = (NativeAdImage) local;
                    } else {
                        image = new NativeAdImageProxy(binder);
                    }
                }
                if (image != null) {
                    ((List) second).add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e) {
            // A remote failure is logged and leaves the list with whatever was added before it,
            // which is empty if getImages itself failed.
            AdLog.logError("", e);
        }
    }

    public NativeImageAdapter(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.second = obj2;
        this.third = obj3;
    }

}
