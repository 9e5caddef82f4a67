/*
 * Bundles three separate roles, each casting the stored activity to the type it needs. It
 * completes a review request for Raisia, handles errors for a series search, and handles success
 * for a film page. The film path takes the text between the first file:" and the next ",label and
 * accepts it only if it contains "mp4". It then records a view and either plays behind an
 * interstitial through FilmPlayTask or opens the Player directly. Passing an activity of the wrong
 * type for a role throws ClassCastException from that role's cast.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchSeries;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import listeners.ReviewFlowListener;

public final class FilmResultCallback implements Response.Listener<String>, OnCompleteListener, Response.ErrorListener {
    public final AppCompatActivity activity;

    @Override
    public final void onComplete(Task task) {
        // The cast runs before the checks, so a non-Raisia host throws even for failed tasks.
        Raisia raisiaActivity = (Raisia) this.activity;
        // A failed request or null ReviewInfo skips the review flow entirely.
        if (!task.isSuccessful()) {
            return;
        }
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        if (reviewInfo == null) {
            return;
        }
        // The review manager is read from the castHelper field; when null, the flow is skipped.
        ReviewManager reviewClient = raisiaActivity.castHelper;
        if (reviewClient != null) {
            // Completion of the launched flow goes to ReviewFlowListener.
            reviewClient.launchReviewFlow(raisiaActivity, reviewInfo).addOnCompleteListener(new ReviewFlowListener());
        }
    }

    public FilmResultCallback(AppCompatActivity host) {
        this.activity = host;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SearchSeries searchSeriesActivity = (SearchSeries) this.activity;
        // Marks the series as not loaded so the failed state is recorded.
        searchSeriesActivity.seriesLoaded = false;
        // Both the spinner and the grid are hidden.
        searchSeriesActivity.loadingView.setVisibility(View.GONE);
        searchSeriesActivity.seriesGrid.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(String page) {
        // This cast is outside the try, so a wrong host type is not turned into a toast.
        FilmActivity filmActivity = (FilmActivity) this.activity;
        try {
            // Example: a page containing file:"a/v.mp4",label yields "a/v.mp4"; a missing marker
            // makes [1] throw and the outer catch shows the error toast.
            String videoUrl = page.split("file:\"")[1].split("\",label")[0];
            // A found value without "mp4" falls through to the error toast below.
            if (videoUrl.contains("mp4")) {
                try {
                    filmActivity.reportView(filmActivity.currentFilm.getString("id"));
                    // With ad state "1" and an ad loaded, playback waits for the ad callback.
                    if (filmActivity.updateAdState().equals("1")) {
                        InterstitialAd adController = Raisia.interstitialAd;
                        if (adController != null) {
                            adController.setFullScreenContentCallback(new FilmPlayTask(filmActivity, videoUrl));
                            Raisia.interstitialAd.show(filmActivity);
                            filmActivity.dismissLoading();
                            return;
                        }
                        // With ad state "1" but no ad loaded, it launches directly and sets
                        // returnFromPlayer.
                        filmActivity.returnFromPlayer = true;
                        Intent intent = new Intent(filmActivity.self, Player.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", videoUrl);
                        bundle.putString("user", filmActivity.currentFilm.getString("user"));
                        bundle.putString("header", "Referer," + "https://vadbam.com/");
                        bundle.putString("proxy", filmActivity.currentFilm.getString("proxy"));
                        bundle.putString("cha_name", filmActivity.channelNameText.getText().toString());
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", filmActivity.currentFilm.getString("url2"));
                        intent.putExtras(bundle);
                        filmActivity.startActivity(intent);
                        filmActivity.dismissLoading();
                        return;
                    }
                    // For any other ad state, returnFromPlayer is set only when no ad is loaded.
                    if (Raisia.interstitialAd == null) {
                        filmActivity.returnFromPlayer = true;
                    }
                    Intent intent2 = new Intent(filmActivity.self, Player.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", videoUrl);
                    bundle2.putString("user", filmActivity.currentFilm.getString("user"));
                    bundle2.putString("header", "Referer," + "https://vadbam.com/");
                    bundle2.putString("proxy", filmActivity.currentFilm.getString("proxy"));
                    bundle2.putString("cha_name", filmActivity.channelNameText.getText().toString());
                    bundle2.putString("isFilm", "1");
                    bundle2.putString("url2", filmActivity.currentFilm.getString("url2"));
                    intent2.putExtras(bundle2);
                    filmActivity.startActivity(intent2);
                    filmActivity.dismissLoading();
                    return;
                } catch (Exception e) {
                    filmActivity.dismissLoading();
                    Toast.makeText(filmActivity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            filmActivity.dismissLoading();
            Toast.makeText(filmActivity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            filmActivity.dismissLoading();
            Toast.makeText(filmActivity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
