/*
 * Turns a fetched page into a direct mp4 link for the current favorite and hands it to the Player
 * screen. The link is built from two slices of the response: a path piece found after the first
 * ".mp4" and a host taken from the first image tag. Playback then goes either through the loaded
 * interstitial, whose content callback opens the Player, or straight to Player with the link, the
 * item's user, proxy and url2, and a referer header. Every failure dismisses the loading dialog
 * and shows the error toast.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.android.volley.Response;

public final class FavoritePageLinkCallback implements Response.Listener<String> {

    public final FavoriteActivity activity;
    public final String referer;
    /**
     * Chooses the 720p slice when true, and the slice between 360p and 720p otherwise.
     */
    public final boolean isHd;
    public final boolean externalViewer;

    public FavoritePageLinkCallback(FavoriteActivity activity, boolean isHd, String referer) {
        this.activity = activity;
        this.isHd = isHd;
        this.externalViewer = false;
        this.referer = referer;
    }

    @Override
    public final void onResponse(String response) {
        try {
            String vidUrl = "none";

            String[] videoUrls = { vidUrl };

            try {
                if (isHd) {
                    vidUrl = response.split(".mp4")[1].split("720p")[1].split("sources")[0];
                    vidUrl = response.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + vidUrl.substring(1, vidUrl.length() - 1) + "/v.mp4";
                } else {
                    vidUrl = response.split(".mp4")[1].split("360p")[1].split("720p")[0];
                    vidUrl = response.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + vidUrl.substring(1, vidUrl.length() - 1) + "/v.mp4";
                }
            } catch (Exception e) {
                // Fall back to the "file" entry when the quality entry is missing.
                try {
                    // Takes the text between the first ".mp4" and the next "file"; if this also
                    // fails, the dialog is dismissed and the error toast shown.
                    vidUrl = response.split(".mp4")[1].split("file")[0];
                    vidUrl = response.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + vidUrl.substring(1, vidUrl.length() - 1) + "/v.mp4";
                } catch (Exception ie) {
                    activity.dismissLoadingDialog();
                    Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The one-element array is what the ad callbacks receive, so they read the same link.
            videoUrls[0] = vidUrl;
            if (!vidUrl.contains("mp4")) {
                activity.dismissLoadingDialog();
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }

            Intent intent;

            // Records the view for the item's id before any screen is started.
            activity.sendViewRecord(activity.currentItem.getString("id"));
            if (externalViewer) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrls[0]));
                intent = intent2;
                activity.startActivity(intent);
            } else if (activity.nextShowFlag().equals("1")) {
                InterstitialAd adController = Raisia.interstitialAd;
                // With an ad loaded, the ad callback launches the Player. Its type follows
                // isHd.
                if (adController != null) {
                    if (isHd) {
                        adController.setFullScreenContentCallback(new FavoritePlaybackCallback(activity, videoUrls, referer));
                    } else {
                        adController.setFullScreenContentCallback(new FavoritePlayerTask(activity, videoUrls, referer));
                    }
                    adController = Raisia.interstitialAd;
                    adController.show(activity);
                } else {
                    activity.returnFromPlayer = true;
                    Intent intent3 = new Intent(activity.activity, Player.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", videoUrls[0]);
                    extras.putString("user", activity.currentItem.getString("user"));
                    // PlayerHeaderProvider splits this on commas into the header name "referer"
                    // and the value after the first comma.
                    extras.putString("header", "referer," + referer);
                    extras.putString("proxy", activity.currentItem.getString("proxy"));
                    extras.putString("cha_name", activity.channelNameView.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", activity.currentItem.getString("url2"));
                    intent3.putExtras(extras);
                    intent = intent3;
                    activity.startActivity(intent);
                }
            } else {
                // Here returnFromPlayer is set only when no ad is loaded, and no ad is shown even
                // if one is.
                if (Raisia.interstitialAd == null) {
                    activity.returnFromPlayer = true;
                }
                Intent intent4 = new Intent(activity.activity, Player.class);
                Bundle extras2 = new Bundle();
                extras2.putString("url", videoUrls[0]);
                extras2.putString("user", activity.currentItem.getString("user"));
                extras2.putString("header", "referer," + referer);
                extras2.putString("proxy", activity.currentItem.getString("proxy"));
                extras2.putString("cha_name", activity.channelNameView.getText().toString());
                extras2.putString("isFilm", "1");
                extras2.putString("url2", activity.currentItem.getString("url2"));
                intent4.putExtras(extras2);
                intent = intent4;
                activity.startActivity(intent);
            }
            // Dismissed after the Player start or the ad show has been requested.
            activity.dismissLoadingDialog();
        } catch (Exception e2) {
            activity.dismissLoadingDialog();
            Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
