/*
 * A Volley string listener that pulls a video link out of a page fetched for FilmActivityTrend. It
 * then either hands the link to an interstitial ad or starts Player directly, and closes the
 * progress dialog on every path.
 */
package listeners;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import app.callbacks.PlayerLaunchTask;

/**
 * The vadbam page of FilmActivityTrend's current film (its 480p row): the file:"…",label link plays
 * with the vadbam referer, after the ad when one is due.
 */
public final class ActivityResponseListener implements Response.Listener<String> {
    public final int kind;
    public final FilmActivityTrend trend;

    public ActivityResponseListener(int kind, FilmActivityTrend trend) {
        this.kind = kind;
        this.trend = trend;
    }

    @Override
    public final void onResponse(String page) {
        try {
            // Takes the text between the first file:" and the next ",label. For example, a page
            // holding file:"A.mp4",label yields A.mp4. A page without file:" has no element 1, so
            // it throws and ends on the error toast.
            String videoUrl = page.split("file:\"")[1].split("\",label")[0];
            // Only a link that contains mp4 plays; any other link falls through to the error toast
            // below.
            if (videoUrl.contains("mp4")) {
                trend.markViewed(trend.current.getString("id"));
                InterstitialAd ad = Raisia.interstitialAd;
                // When ads are due ("1") and an ad is loaded, PlayerLaunchTask becomes the ad's
                // full-screen callback and gets the link, and this method returns without starting
                // Player.
                if (trend.adsCheck().equals("1") && ad != null) {
                    ad.setFullScreenContentCallback(new PlayerLaunchTask(trend, videoUrl));
                    ad.show(trend);
                    trend.dismissProgress();
                    return;
                }
                // playItem is set only when no ad was loaded, not when adsCheck returned something
                // other than "1".
                if (ad == null) {
                    trend.playItem = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                bundle.putString("user", trend.current.getString("user"));
                // A header extra is one name,value pair joined by a comma.
                bundle.putString("header", "Referer,https://vadbam.com/");
                bundle.putString("proxy", trend.current.getString("proxy"));
                bundle.putString("cha_name", trend.channelNameText.getText().toString());
                bundle.putString("isFilm", "1");
                bundle.putString("url2", trend.current.getString("url2"));
                trend.startActivity(new Intent(trend.activity, Player.class).putExtras(bundle));
                trend.dismissProgress();
                return;
            }
        } catch (Exception ignored) {
        }
        // Reached for a link without mp4 or for any exception, including a missing key in current.
        trend.dismissProgress();
        Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
