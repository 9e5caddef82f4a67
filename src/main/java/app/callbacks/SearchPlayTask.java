/*
 * Ad callback for the search screen that starts the player once the interstitial closes or cannot
 * be shown. The player gets the first link, the referer packed into a header extra, and data from
 * the selected film. The shared static ad is then cleared and playerLaunched is set, whatever
 * happened inside the try.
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
 * Starts the {@link Player} with the first resolved link of {@link SearchFilms} and the given referer;
 * {@code onAdDismissedFullScreenContent()} and {@code onAdFailedToShowFullScreenContent()} do the same work.
 */
public final class SearchPlayTask extends FullScreenContentCallback {
    public final SearchFilms films;
    /**
     * Only element 0 is read; an empty array throws inside the try, so no player starts.
     */
    public final String[] links;
    /**
     * Sent as a name and value joined by a comma.
     */
    public final String referer;

    public SearchPlayTask(SearchFilms films, String[] links, String referer) {
        this.films = films;
        this.links = links;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent playerIntent = new Intent(films.activity, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", links[0]);
            extras.putString("user", films.selectedFilm.getString("user"));
            // e.g. referer "x" gives header "referer,x".
            extras.putString("header", "referer," + referer);
            extras.putString("proxy", films.selectedFilm.getString("proxy"));
            extras.putString("cha_name", films.channelName.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", films.selectedFilm.getString("url2"));
            playerIntent.putExtras(extras);
            films.startActivity(playerIntent);
        } catch (Exception ignored) { }
        // Outside the try, so it runs even when the launch failed.
        Raisia.interstitialAd = null;
        films.playerLaunched = true;
    }

    /**
     * Duplicate of onAdDismissedFullScreenContent().
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent playerIntent = new Intent(films.activity, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", links[0]);
            extras.putString("user", films.selectedFilm.getString("user"));
            extras.putString("header", "referer," + referer);
            extras.putString("proxy", films.selectedFilm.getString("proxy"));
            extras.putString("cha_name", films.channelName.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", films.selectedFilm.getString("url2"));
            playerIntent.putExtras(extras);
            films.startActivity(playerIntent);
        } catch (Exception ignored) { }
        Raisia.interstitialAd = null;
        // Set even when startActivity was never reached.
        films.playerLaunched = true;
    }
}
