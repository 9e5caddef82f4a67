/*
 * Handles the page text fetched for the film chosen on SearchFilms. When the cut-out link names an
 * mp4, it first calls fetchFilmDetails with the film id. It then either shows the interstitial
 * with SearchFilmsPlayerTask as its callback, or starts Player directly with the film's fields. A
 * page without the markers, a link without mp4, or a failing field read ends in the dismissed
 * dialog and the error toast.
 */
package app.callbacks3;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

import app.callbacks.SearchFilmsPlayerTask;

/**
 * The vadbam page of the film chosen on SearchFilms (its 480p row): the file:"…",label link plays
 * with the vadbam referer, after the ad when one is due.
 */
public final class ResponseListener implements Response.Listener<String> {
    public final int kind;
    public final SearchFilms activity;

    public ResponseListener(int kind, SearchFilms activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String page) {
        try {
            // A page lacking file:" throws on index 1; the catch turns that into the error path.
            String videoUrl = page.split("file:\"")[1].split("\",label")[0];
            if (videoUrl.contains("mp4")) {
                // Runs before the ad decision, so it happens on both the ad path and the direct
                // path.
                activity.fetchFilmDetails(activity.selectedFilm.getString("id"));
                InterstitialAd ad = Raisia.interstitialAd;
                // On the ad path the method returns and Player is left to SearchFilmsPlayerTask.
                if (activity.toggleAdState().equals("1") && ad != null) {
                    ad.setFullScreenContentCallback(new SearchFilmsPlayerTask(activity, videoUrl));
                    ad.show(activity);
                    activity.dismissLoadingDialog();
                    return;
                }
                // playerLaunched is set only when no ad is loaded; a due, loaded ad returns before
                // this line.
                if (ad == null) {
                    activity.playerLaunched = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);
                bundle.putString("user", activity.selectedFilm.getString("user"));
                bundle.putString("header", "Referer,https://vadbam.com/");
                bundle.putString("proxy", activity.selectedFilm.getString("proxy"));
                // Unlike the episode listener, the title is only the screen's channelName text.
                bundle.putString("cha_name", activity.channelName.getText().toString());
                bundle.putString("isFilm", "1");
                bundle.putString("url2", activity.selectedFilm.getString("url2"));
                activity.startActivity(new Intent(activity.activity, Player.class).putExtras(bundle));
                activity.dismissLoadingDialog();
                return;
            }
        } catch (Exception ignored) {
        }
        // Reached when the link has no mp4 or anything above threw; kind is never read.
        activity.dismissLoadingDialog();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
