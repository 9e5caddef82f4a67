/*
 * Starts loading a new interstitial: it clears the current one and sets Raisia.isRestartBlocked
 * until AdLoadCallback reports back. The ad unit id is decrypted on first use and cached in
 * Raisia.pendingUrl; if decryption fails, "none" is used and nothing is cached, so the next run
 * tries again.
 */
package app.callbacks;

import android.content.Context;

import com.mellenex.tv2.Raisia;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class PlayerInitTask implements Runnable {

    public final Context context;

    public PlayerInitTask(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Raisia.interstitialAd = null;
        Raisia.isRestartBlocked = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest config = builder.build();
        String url = Raisia.pendingUrl;
        if (url == null) {
            try {
                url = Raisia.cipher.decrypt("JuKnjL3QJLYP4eBsh/sQK7v91kO6Xzq2SdaLiT+FuS5S9u/F44qo6OAhE7NLWer3");
                Raisia.pendingUrl = url;
            } catch (Exception e) {
                e.printStackTrace();
                url = "none";
            }
        }
        InterstitialAd.load(context, url, config, new AdLoadCallback());
    }
}
