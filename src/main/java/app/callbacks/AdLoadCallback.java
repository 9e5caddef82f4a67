package app.callbacks;

import com.mellenex.tv2.Raisia;

import adrequest.AdLoadError;

import ads.AdController;
import ads.AdLoadHandler;

/**
 * Both outcomes clear isRestartBlocked, which PlayerInitTask sets while a load is in flight. A
 * failure leaves no ad stored.
 */
public final class AdLoadCallback extends AdLoadHandler {

    @Override
    public final void onFailure(AdLoadError error) {
        Raisia.isRestartBlocked = false;
        Raisia.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object o) {
        AdController adController = (AdController) o;
        Raisia.isRestartBlocked = false;
        Raisia.interstitialAd = adController;
    }
}
