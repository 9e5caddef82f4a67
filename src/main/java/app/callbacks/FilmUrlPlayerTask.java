/*
 * Interstitial ad callback that starts Player with a fixed link once the ad is dismissed or fails
 * to show. Both handlers build identical extras; unlike FilmPlayerTask, the header extra is copied
 * from currentFilm's "header" key rather than built from a referer. Afterwards the static ad is
 * cleared and activity.returnFromPlayer is set, even if the launch failed.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

public final class FilmUrlPlayerTask extends FullScreenContentCallback {
    public final FilmActivity activity;
    public final String url;

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(this.activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            // getString throws on a missing key; the catch then skips only the launch.
            bundle.putString("user", this.activity.currentFilm.getString("user"));
            // Whatever format the film's "header" value has is passed on unchanged.
            bundle.putString("header", this.activity.currentFilm.getString("header"));
            bundle.putString("proxy", this.activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Clearing the shared slot lets later picks start the player without an ad.
        Raisia.interstitialAd = null;
        this.activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent intent = new Intent(this.activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("user", this.activity.currentFilm.getString("user"));
            bundle.putString("header", this.activity.currentFilm.getString("header"));
            bundle.putString("proxy", this.activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ignored) {

        }
        Raisia.interstitialAd = null;
        this.activity.returnFromPlayer = true;
    }

    /**
     * The link is fixed here; currentFilm is read only when the ad callback fires.
     */
    public FilmUrlPlayerTask(FilmActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

}
