/*
 * Serves as the full-screen ad callback for the search screen. After the ad closes or fails, it
 * opens the Player with the result URL and the agent, proxy and fallback URL read from
 * films.selectedFilm. It then clears the static Raisia.interstitialAd and sets playerLaunched.
 * These run even if the launch throws.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;


import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

/**
 * Launches the Player for a search result. The dismissed and failed-to-show callbacks perform the
 * same launch and reset.
 */
public final class SearchFilmsPlayerTask extends FullScreenContentCallback {
    public final SearchFilms films;
    public final String url;

    public SearchFilmsPlayerTask(SearchFilms searchFilms, String videoUrl) {
        super();
        this.films = searchFilms;
        this.url = videoUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // films.activity supplies the Context for the explicit Player intent.
            Intent intent = new Intent(films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            // A failed JSON lookup abandons the launch silently; the reset below still runs.
            bundle.putString("user", films.selectedFilm.getString("user"));
            // The header is one "name,value" string with a fixed referer.
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            films.startActivity(intent);
        } catch (Exception e) {
        }
        // Clearing the shared ad stops it being shown again from another screen.
        Raisia.interstitialAd = null;
        films.playerLaunched = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            // Same launch as the dismissed case, with the same silent abort on failure.
            Intent intent = new Intent(films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("user", films.selectedFilm.getString("user"));
            bundle.putString("header", "Referer," + "https://vadbam.com/");
            bundle.putString("proxy", films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            films.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        films.playerLaunched = true;
    }
}
