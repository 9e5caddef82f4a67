/*
 * Ad callback that, once the interstitial is dismissed or fails to show, builds a Player intent
 * from the current favorite item and the url field. It then clears the shared ad and marks the
 * activity as returning from the player. Both callbacks run the same steps.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the player for the favorite item from either callback and clears
 * the stored ad.
 */
public final class FavoritePlayTask extends FullScreenContentCallback {
    public final FavoriteActivity activity;
    /**
     * Stream address passed to Player as the url extra.
     */
    public final String url;

    public FavoritePlayTask(FavoriteActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // currentItem supplies user, proxy and url2; if any lookup throws, the player is not
            // started but the ad is still cleared.
            bundle.putString("user", activity.currentItem.getString("user"));
            // The header extra is a name,value pair with a fixed Referer.
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        catch (Exception exception) {
        }
        // Runs on every outcome, including a failed launch.
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        catch (Exception exception) {
        }
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }
}
