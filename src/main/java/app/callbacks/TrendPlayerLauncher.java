/*
 * Opens the Player activity for a trend item with a fixed link once an interstitial ad closes or
 * fails to show. The other extras are read from the activity's current item and title view when
 * the callback fires. Afterwards the shared static ad is cleared and playItem is set.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the player for the current trend item. onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() are identical.
 */
public final class TrendPlayerLauncher extends FullScreenContentCallback {

    public final FilmActivityTrend activity;
    /**
     * The link is held as a plain string, so it must be known when this callback is constructed.
     */
    public final String url;

    public TrendPlayerLauncher(FilmActivityTrend activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {

            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", activity.current.getString("user"));
            // The header value is copied whole from the item's "header" field; no referer string
            // is built here.
            bundle.putString("header", activity.current.getString("header"));
            bundle.putString("proxy", activity.current.getString("proxy"));
            // The player title is the text shown in the activity's channel name view when the ad
            // ends.
            bundle.putString("cha_name", activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.current.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // Any exception from the launch is swallowed above, so the ad is still cleared and
        // playItem is still set.
        Raisia.interstitialAd = null;
        activity.playItem = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {

            Intent intent = new Intent(activity.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", activity.current.getString("user"));
            bundle.putString("header", activity.current.getString("header"));
            bundle.putString("proxy", activity.current.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.current.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // Same reset as in onAdDismissedFullScreenContent(), run even when the launch failed.
        Raisia.interstitialAd = null;
        activity.playItem = true;
    }
}
