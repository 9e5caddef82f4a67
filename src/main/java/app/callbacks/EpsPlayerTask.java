/*
 * Serves as the interstitial's full-screen callback on the episode screen. It opens the Player
 * with the episode URL plus the agent, proxy and fallback URL read from activity.currentItem. It
 * then clears the static Raisia.interstitialAd and sets adShown. The clear is outside the try, so
 * later checks of the shared ad find null even when the launch fails.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;


import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Launches the Player for one episode URL. The dismissed and failed-to-show callbacks do the same
 * launch and the same reset, so the outcome does not depend on which one is invoked.
 */
public final class EpsPlayerTask extends FullScreenContentCallback {
    public final EpsActivity activity;
    public final String url;

    public EpsPlayerTask(EpsActivity epsActivity, String videoUrl) {
        super();
        this.activity = epsActivity;
        this.url = videoUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // activity.self supplies the Context for the explicit Player intent.
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            // A failed JSON lookup abandons the launch silently; the reset below still runs.
            bundle.putString("user", activity.currentItem.getString("user"));
            // The header travels as a single "name,value" string with a fixed referer.
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            // Title is "<screen title> - <item name>", e.g. "Show - Episode 3".
            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // Clearing the shared ad here stops it being shown again from another screen.
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            // Same launch as the dismissed case, with the same silent abort on failure.
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }
}
