package app.callbacks;

import android.content.Context;

import com.mellenex.tv2.Raisia;

import adrequest.AdLoadRequest;

import ads.AdController;

import base.PlaybackHost;

/**
 * Starts loading a fresh interstitial. The old one is dropped, and restarts stay blocked until
 * AdLoadCallback reports back.
 */
public final class PlayerInitTask implements Runnable {

    public final Context context;

    public PlayerInitTask(PlaybackHost context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Raisia.interstitialAd = null;
        Raisia.isRestartBlocked = true;
        AdLoadRequest.Builder builder = new AdLoadRequest.Builder();
        AdLoadRequest config = new AdLoadRequest(builder);
        // Decoded once and cached in pendingUrl. On failure "none" is used and not cached, so the
        // next run decodes again.
        String url = Raisia.pendingUrl;
        if (url == null) {
            try {
                url = Raisia.cipher.decode("JuKnjL3QJLYP4eBsh/sQK7v91kO6Xzq2SdaLiT+FuS5S9u/F44qo6OAhE7NLWer3");
                Raisia.pendingUrl = url;
            } catch (Exception e) {
                e.printStackTrace();
                url = "none";
            }
        }
        AdController.load(context, url, config, new AdLoadCallback());
    }
}
