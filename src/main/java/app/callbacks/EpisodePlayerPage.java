/*
 * Ties playback of one episode to the outcome of the shared interstitial ad. The Player launch
 * reads the link list, the activity's current JSON item and its title view when the callback
 * fires, not at construction. Both outcomes end by clearing the static Raisia.interstitialAd slot
 * and setting EpsActivity.adShown.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * Interstitial callback for an episode. The dismissed and failed-to-show callbacks both start
 * Player with links[index]. The clicked, impression and showed callbacks do nothing.
 */
public final class EpisodePlayerPage extends FullScreenContentCallback {

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Any failure, such as an index outside links or a missing key in currentItem, aborts the
        // launch silently, but the ad slot is still cleared and adShown still set below.
        try {
            String link = (String) links.get(index);
            Intent intent = new Intent(activity.self, Player.class);
            Bundle intentData = new Bundle();
            intentData.putString("url", link);
            intentData.putString("user", activity.currentItem.getString("user"));
            intentData.putString("header", "Referer,https://wecima.tube/");
            intentData.putString("proxy", activity.currentItem.getString("proxy"));
            // The player title joins the series title and the episode name, so "Show" and "Episode
            // 3" give "Show - Episode 3".
            intentData.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            intentData.putString("isFilm", "1");
            intentData.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(intentData);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Placed after the try so the used ad is dropped even when Player could not be started.
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same launch as on dismissal, so an ad that cannot be shown still leads to playback.
        try {
            String link = (String) links.get(index);
            Intent intent = new Intent(activity.self, Player.class);
            Bundle intentData = new Bundle();
            intentData.putString("url", link);
            intentData.putString("user", activity.currentItem.getString("user"));
            intentData.putString("header", "Referer,https://wecima.tube/");
            intentData.putString("proxy", activity.currentItem.getString("proxy"));
            intentData.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
            intentData.putString("isFilm", "1");
            intentData.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(intentData);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdShowedFullScreenContent() {

    }

    public final EpsActivity activity;
    /**
     * Raw list of episode URLs; entries are cast to String when read, so a non-String entry throws
     * inside the try and no player starts.
     */
    public final List links;
    public final int index;

    public EpisodePlayerPage(EpsActivity activity, ArrayList links, int index) {
        this.activity = activity;
        this.links = links;
        this.index = index;
    }
}
