/*
 * An ad full-screen callback that, once an interstitial closes or fails to show, starts Player for
 * a film. It uses the first stream url, a referer header built from the given referer, and the
 * user, proxy and url2 strings of activity.currentFilm. Both callbacks run the same steps, then
 * clear the shared Raisia.interstitialAd and set returnFromPlayer.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

// يفتح المشغل بأول رابط في المصفوفة مع المُحيل المعطى؛ onAdDismissedFullScreenContent و onAdFailedToShowFullScreenContent يفعلان الشيء نفسه.
public final class FilmArrayPlayTask extends FullScreenContentCallback {

    public final FilmActivity activity;
    /**
     * Only element 0 is ever read. The rest of the array is ignored.
     */
    public final String[] urls;
    public final String referer;

    public FilmArrayPlayTask(FilmActivity filmActivity, String[] streamUrls, String refererUrl) {
        this.activity = filmActivity;
        this.urls = streamUrls;
        this.referer = refererUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            // An empty array throws ArrayIndexOutOfBoundsException here. The catch swallows it, so
            // the player does not open.
            bundle.putString("url", urls[0]);
            // JSONObject.getString throws if the key is missing, which also skips the launch.
            bundle.putString("user", activity.currentFilm.getString("user"));
            // The header is sent as "name,value". For example, a referer "x" gives "referer,x".
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentFilm.getString("proxy"));
            bundle.putString("cha_name", activity.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception ex) {
        }
        // Outside the try, so these two run even when the launch failed.
        Raisia.interstitialAd = null;
        activity.returnFromPlayer = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Mirrors onAdDismissedFullScreenContent. Keep the two in step.
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", urls[0]);
            bundle.putString("user", activity.currentFilm.getString("user"));
            bundle.putString("header", "referer," + referer);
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
