/*
 * Receives the result of the interstitial load started by PlayerInitTask. Both outcomes lift
 * Raisia.isRestartBlocked, which that task set, and store the loaded ad, or null on failure, in
 * Raisia.interstitialAd.
 */
package app.callbacks;

import com.mellenex.tv2.Raisia;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Raisia.isRestartBlocked = false;
        Raisia.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd adController) {
        Raisia.isRestartBlocked = false;
        Raisia.interstitialAd = adController;
    }
}
