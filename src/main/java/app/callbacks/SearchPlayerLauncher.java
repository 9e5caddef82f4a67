/*
 * Opens the Player activity for the selected search result once an interstitial ad closes or fails
 * to show. The first source link, a "referer,<value>" header and fields of the selected film go
 * into the intent extras. Afterwards the shared static ad is cleared and playerLaunched is set on
 * the host.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

/**
 * Starts the player for the current search result. onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() are identical, so either one
 * launches it once.
 */
public final class SearchPlayerLauncher extends FullScreenContentCallback {

    public final SearchFilms films;
    /**
     * Only sources[0] is read, and only when the callback fires, so a link written into the array
     * after construction is still used.
     */
    public final String[] sources;
    public final String referer;

    public SearchPlayerLauncher(SearchFilms films, String[] sources, String referer) {
        this.films = films;
        this.sources = sources;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {

            Intent intent = new Intent(films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", sources[0]);
            bundle.putString("user", films.selectedFilm.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", films.selectedFilm.getString("proxy"));
            // The player title is the channelName view's text as it stands when the ad ends.
            bundle.putString("cha_name", films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            films.startActivity(intent);
        } catch (Exception e) {
        }
        // This step runs even if building the intent threw, so the ad is dropped and
        // playerLaunched becomes true without a player having started.
        Raisia.interstitialAd = null;
        films.playerLaunched = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {

            Intent intent = new Intent(films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", sources[0]);
            bundle.putString("user", films.selectedFilm.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            films.startActivity(intent);
        } catch (Exception e) {
        }
        // Same reset as in onAdDismissedFullScreenContent(), whether or not the launch succeeded.
        Raisia.interstitialAd = null;
        films.playerLaunched = true;
    }
}
