/*
 * Lets a film link play once the interstitial closes or fails to appear. Clearing
 * Raisia.interstitialAd afterwards means a later ad needs a new load, and returnFromPlayer is set
 * on both paths.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad content callback for films. Both the dismissed and failed-to-show callbacks open the Player
 * with links[index], then clear the shared interstitial.
 */
public final class FilmPlaybackListener extends FullScreenContentCallback {

    public final FilmActivity activity;
    /**
     * Resolved links for the film; index selects the one to play and must be within range, or the
     * launch is skipped.
     */
    public final List links;
    public final int index;

    public FilmPlaybackListener(FilmActivity activity, ArrayList links, int index) {
        this.activity = activity;
        this.links = links;
        this.index = index;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", (String) links.get(index));
            extras.putString("user", activity.currentFilm.getString("user"));
            // PlayerHeaderProvider splits this on the comma into a Referer header and its fixed
            // value.
            extras.putString("header", "Referer,https://wecima.tube/");
            extras.putString("proxy", activity.currentFilm.getString("proxy"));
            extras.putString("cha_name", activity.channelNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", activity.currentFilm.getString("url2"));
            intent.putExtras(extras);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", (String) links.get(index));
            extras.putString("user", activity.currentFilm.getString("user"));
            extras.putString("header", "Referer,https://wecima.tube/");
            extras.putString("proxy", activity.currentFilm.getString("proxy"));
            extras.putString("cha_name", activity.channelNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", activity.currentFilm.getString("url2"));
            intent.putExtras(extras);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
