/*
 * Starts the Player activity once a full-screen interstitial ad ends, whether the ad was closed or
 * could not be shown. The URL and referer come from the constructor, and user, proxy and url2 come
 * from the FavoriteActivity's currentItem JSON. The channel name is read from the activity's view.
 * All of these travel to Player as string extras in a Bundle. After the launch attempt the shared
 * Raisia.interstitialAd is released and the activity is flagged as returning from the player.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;


import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() do the same thing: launch Player with identical extras, then clear the static
 * interstitial and mark the return.
 */
public final class FavoritePlaybackCallback extends FullScreenContentCallback {
    public final FavoriteActivity activity;
    /**
     * Only urls[0] is read; an empty array throws inside the try, and Player is not started.
     */
    public final String[] urls;
    public final String referer;

    public FavoritePlaybackCallback(FavoriteActivity activity, String[] urls, String referer) {
        this.activity = activity;
        this.urls = urls;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(this.activity.activity, Player.class);
            Bundle bundle = new Bundle();
            // The header extra is "referer," followed by the referer, and isFilm is always "1". If
            // currentItem lacks user, proxy or url2, getString throws and the launch is skipped.
            bundle.putString("url", urls[0]);
            bundle.putString("user", this.activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", this.activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", this.activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // These two assignments sit outside the try, so they run even when the launch failed.
        Raisia.interstitialAd = null;
        this.activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Builds the same extras as the dismissal path; the AdError itself is not inspected.
        try {
            Intent intent = new Intent(this.activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", this.activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", this.activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", this.activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        this.activity.returnFromPlayer = true;
    }
}
