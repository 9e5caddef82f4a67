/*
 * Starts Player for the activity's current episode when the interstitial closes or fails to show.
 * The intent is built from urls[0], the given referer and fields read from activity.currentItem.
 * Both callbacks then clear the shared static ad and set adShown, even if the launch threw.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the player for the selected episode from either callback and clears
 * the stored ad.
 */
public final class EpsPlayTask extends FullScreenContentCallback {
    public final EpsActivity activity;
    /**
     * Only the first entry is used; an empty array makes the launch throw, and the exception is
     * swallowed.
     */
    public final String[] urls;
    public final String referer;

    public EpsPlayTask(EpsActivity activity, String[] urls, String referer) {
        super();
        this.activity = activity;
        this.urls = urls;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            // Title "Show" and item name "Ep 3" give "Show - Ep 3".
            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            // Marks the launch as a film-style item with a url2 extra, unlike the channel launch,
            // which sets isFoofoo instead.
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        catch (Exception exception) {
        }
        // Outside the try, so the ad reference is cleared and adShown set even when Player did not
        // start.
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        catch (Exception exception) {
        }
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }
}
