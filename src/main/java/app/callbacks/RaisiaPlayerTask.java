/*
 * Launches the player after an interstitial ad, used by RaisiaPageLinkCallback for HD links. The
 * dismissed and failed-to-show callbacks build the same Player extras, so the film opens whether
 * or not the ad appears. Afterwards both clear the shared static ad and set the host's
 * awaitingPlayerReturn flag.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

public final class RaisiaPlayerTask extends FullScreenContentCallback {
    public final Raisia activity;
    /**
     * The same one-element array RaisiaPageLinkCallback filled; slot 0 is read only when a
     * callback fires.
     */
    public final String[] urls;

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(this.activity.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.urls[0]);
            bundle.putString("user", this.activity.currentFilm.getString("user"));
            // The header extra has the form "name,value", so a referer of "x" becomes "referer,x".
            bundle.putString("header", "referer," + this.referer);
            bundle.putString("proxy", this.activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.activity.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Runs even when the launch threw, so a shown ad is never reused; RaisiaPageLinkCallback
        // then sees null and starts the player directly next time.
        Raisia.interstitialAd = null;
        // Set whether or not startActivity succeeded.
        this.activity.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(this.activity.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.urls[0]);
            bundle.putString("user", this.activity.currentFilm.getString("user"));
            bundle.putString("header", "referer," + this.referer);
            bundle.putString("proxy", this.activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.activity.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
        Raisia.interstitialAd = null;
        this.activity.awaitingPlayerReturn = true;
    }

    public final String referer;

    public RaisiaPlayerTask(Raisia activity, String[] urls, String referer) {
        this.activity = activity;
        this.urls = urls;
        this.referer = referer;
    }

}
