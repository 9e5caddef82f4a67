/*
 * An ad full-screen callback that, after an interstitial closes or fails to show, starts Player
 * with the url at a fixed position of a list. User, proxy and url2 come from films.selectedFilm
 * and the title from films.channelName. Both active callbacks run identical steps, then clear the
 * shared Raisia.interstitialAd and set films.playerLaunched.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the player with the element at index in urls from the search screen. The dismissed and
 * failed-to-show callbacks do the same thing, and the other overrides are empty.
 */
public final class SearchListPlayTask extends FullScreenContentCallback {

    public final SearchFilms films;
    /**
     * An untyped list. Each element is cast to String when it is used.
     */
    public final List urls;
    /**
     * Set once in the constructor. It must still be inside urls when the ad callback fires.
     */
    public final int index;

    public SearchListPlayTask(SearchFilms searchFilms, ArrayList urlList, int position) {
        this.films = searchFilms;
        this.urls = urlList;
        this.index = position;
    }

    /**
     * Deliberately empty, as are the impression and shown overrides.
     */
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // films.activity is the Intent's source context, while films.startActivity performs
            // the launch.
            Intent intent = new Intent(this.films.activity, Player.class);
            Bundle bundle = new Bundle();
            // An out-of-range index or a non-String element throws here, and the catch skips the
            // launch.
            bundle.putString("url", (String) this.urls.get(this.index));
            bundle.putString("user", this.films.selectedFilm.getString("user"));
            // A fixed Referer, whereas SearchDirectPlayTask takes the header from selectedFilm. Each
            // getString throws on a missing key and also skips the launch.
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", this.films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", this.films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            // Reached only when every extra above was built without an exception.
            this.films.startActivity(intent);
        } catch (Exception e) {
        }
        // Outside the try, so the shared ad is cleared even if the player failed to open.
        Raisia.interstitialAd = null;
        // Set on every call, whether or not the launch succeeded.
        this.films.playerLaunched = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Mirrors onAdDismissedFullScreenContent. Keep the two in step.
        try {
            Intent intent = new Intent(this.films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", (String) this.urls.get(this.index));
            bundle.putString("user", this.films.selectedFilm.getString("user"));
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", this.films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", this.films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            this.films.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        this.films.playerLaunched = true;
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
