/*
 * Ad callback that, after the interstitial closes or fails to show, starts Player with the first
 * of urls and a header built from the stored referer. It takes the user, proxy and url2 extras
 * from the favorite item. Afterwards the shared interstitial is cleared and the activity is
 * flagged as returning from the player.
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
 * Launches Player for a favourite film; the dismissed and failed-to-show callbacks perform
 * identical launches.
 */
public final class FavoritePlayerTask extends FullScreenContentCallback {

    public final FavoriteActivity activity;
    /**
     * Only the first element is used; an empty array throws and skips the launch.
     */
    public final String[] urls;
    public final String referer;

    public FavoritePlayerTask(FavoriteActivity activity, String[] urls, String referer) {
        super();
        this.activity = activity;
        this.urls = urls;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent i = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            // Sent as a name,value pair with a lowercase referer name followed by the stored
            // value.
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            i.putExtras(bundle);
            // Any exception in building or starting the intent is swallowed, so only the two state
            // updates below are guaranteed.
            activity.startActivity(i);
        } catch (Exception ignored) {
        }
        // Runs whether or not the launch succeeded.
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent i = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            i.putExtras(bundle);
            activity.startActivity(i);
        } catch (Exception ignored) {
        }
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }
}
