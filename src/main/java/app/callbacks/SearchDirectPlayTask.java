package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

/**
 * Opens the player for one film url; the dismissed and failed-to-show callbacks do the same thing.
 * Unlike the other film tasks, the header comes from selectedFilm instead of a fixed Referer.
 */
public final class SearchDirectPlayTask extends FullScreenContentCallback {

    public final SearchFilms films;
    public final String url;

    public SearchDirectPlayTask(SearchFilms searchFilms, String filmUrl) {
        this.films = searchFilms;
        this.url = filmUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // A missing key in selectedFilm throws before startActivity, so the player does not
            // open, but the assignments below still run.
            Intent intent = new Intent(this.films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("user", this.films.selectedFilm.getString("user"));
            bundle.putString("header", this.films.selectedFilm.getString("header"));
            bundle.putString("proxy", this.films.selectedFilm.getString("proxy"));
            bundle.putString("cha_name", this.films.channelName.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.films.selectedFilm.getString("url2"));
            intent.putExtras(bundle);
            this.films.startActivity(intent);
        } catch (Exception e) {
        }
        // playerLaunched becomes true even when the launch failed.
        Raisia.interstitialAd = null;
        this.films.playerLaunched = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(this.films.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("user", this.films.selectedFilm.getString("user"));
            bundle.putString("header", this.films.selectedFilm.getString("header"));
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
}
