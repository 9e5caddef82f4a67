/*
 * Handles the page text fetched for EpsActivity's current episode. It cuts the stream link out of
 * the page. When that link names an mp4, it either shows the shared interstitial ad and hands the
 * link to EpsPlayerTask, or starts Player directly with fields from currentItem. Every other
 * outcome hides the loading indicator and shows the error toast.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import app.callbacks.EpsPlayerTask;

/**
 * The vadbam page of EpsActivity's current episode (its 480p row): the file:"…",label link plays
 * with the vadbam referer, after the ad when one is due.
 */
public final class ResponseListener implements Response.Listener<String> {
    public final int kind;
    public final EpsActivity activity;

    public ResponseListener(int kind, EpsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String page) {
        try {
            String videoUrl = page.split("file:\"")[1].split("\",label")[0];
            if (videoUrl.contains("mp4")) {
                InterstitialAd ad = Raisia.interstitialAd;
                // The ad path returns early and leaves the Player start to EpsPlayerTask.
                // EpsPlayerTask is set as the ad's full-screen callback before show is called.
                if (activity.shouldShowAd().equals("1") && ad != null) {
                    ad.setFullScreenContentCallback(new EpsPlayerTask(activity, videoUrl));
                    ad.show(activity);
                    activity.hideLoading();
                    return;
                }
                if (ad == null) {
                    activity.adShown = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                bundle.putString("user", activity.currentItem.getString("user"));
                // The header extra is a name and value joined by a comma, here a fixed Referer.
                bundle.putString("header", "Referer,https://vadbam.com/");
                bundle.putString("proxy", activity.currentItem.getString("proxy"));
                // The Player title joins the screen title and the episode name with " - ".
                bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
                bundle.putString("isFilm", "1");
                bundle.putString("url2", activity.currentItem.getString("url2"));
                activity.startActivity(new Intent(activity.self, Player.class).putExtras(bundle));
                activity.hideLoading();
                return;
            }
        } catch (Exception ignored) {
        }
        // Reached when the link lacks mp4 or any step above threw. kind is never read in this
        // listener.
        activity.hideLoading();
        Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
