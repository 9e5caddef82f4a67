/*
 * An ad full-screen callback that starts Player for one film url once an interstitial closes or
 * fails to show. It sends a fixed Referer header and takes user, proxy and url2 from
 * activity.currentFilm. Both callbacks do the same work, then clear the shared
 * Raisia.interstitialAd and set returnFromPlayer.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

// يفتح المشغل برابط الفيلم وبياناته؛ onAdDismissedFullScreenContent و onAdFailedToShowFullScreenContent يفعلان الشيء نفسه.
public final class FilmPlayTask extends FullScreenContentCallback {

    public final FilmActivity activity;
    public final String url;

    public FilmPlayTask(FilmActivity filmActivity, String mainFilmUrl) {
        this.activity = filmActivity;
        this.url = mainFilmUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            // The url given to the constructor, used unchanged.
            bundle.putString("url", url);
            bundle.putString("user", activity.currentFilm.getString("user"));
            // Fixed header in "name,value" form, the same shape that FilmArrayPlayTask builds.
            bundle.putString("header", "Referer,https://vadbam.com/");
            // Each getString throws on a missing key. The catch then skips the launch.
            bundle.putString("proxy", activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ex) {
        }
        // Runs whether or not startActivity was reached, because it is outside the try.
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Identical to onAdDismissedFullScreenContent. Edit both together.
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", activity.currentFilm.getString("user"));
            bundle.putString("header", "Referer,https://vadbam.com/");
            bundle.putString("proxy", activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ex) {
        }
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }
}
