/*
 * Parses a fetched HTML page into a direct .mp4 link and then starts playback through an
 * interstitial ad's callback, straight into the Player activity, or in an external viewer. The
 * link joins the host of the first image URL, cut at ".net", to a token taken from the text after
 * the first ".mp4". If the quality-specific parse throws, a second parse based on "file" is tried.
 * Any failure to parse or launch hides the loading dialog and shows an error toast.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

public final class RaisiaPageLinkCallback implements Response.Listener {

    public final Raisia activity;
    public final boolean isHd;
    /**
     * The constructor always sets this to false, so the ACTION_VIEW branch below is never taken
     * for objects built here.
     */
    public final boolean useBrowser;
    public final String referer;

    public RaisiaPageLinkCallback(Raisia activity, boolean isHd, String referer) {
        this.activity = activity;
        this.isHd = isHd;
        this.useBrowser = false;
        this.referer = referer;
    }

    @Override
    public final void onResponse(Object result) {
        String raw = (String) result;

        try {
            // This placeholder is only replaced by a parse. If the fallback parse also throws, its
            // exception goes to the outer catch.
            String mp4 = "none";
            // This is a one-element array so the link can be written after the array is built.
            // urls[0] is filled before any ad callback receives the array.
            String[] urls = new String[]{mp4};

            // Build the link from the source entry of the chosen quality first
            try {
                String[] parts = raw.split(".mp4");
                String token;
                // For HD, the token is the text between the first "720p" after the first ".mp4"
                // and the next "sources". Otherwise it lies between "360p" and "720p".
                if (isHd) {
                    String block = parts[1].split("720p")[1];
                    token = block.split("sources")[0];
                } else {
                    String block = parts[1].split("360p")[1];
                    token = block.split("720p")[0];
                }
                String domain = raw.split("\\.jpg")[0];
                String clean = domain.split("<img src=\"")[1];
                domain = clean.split("\\.net")[0];
                mp4 = domain + ".net/" + token.substring(1, token.length() - 1) + "/v.mp4";
            } catch (Exception ignore) {
                // Fallback: take the link from the "file" field
                String[] fileParts = raw.split(".mp4");
                // The fallback token is the text after the first ".mp4" match up to "file", again
                // trimmed by one character at each end.
                String boundary = fileParts[1].split("file")[0];
                String domain = raw.split("\\.jpg")[0];
                String clean = domain.split("<img src=\"")[1];
                domain = clean.split("\\.net")[0];
                mp4 = domain + ".net/" + boundary.substring(1, boundary.length() - 1) + "/v.mp4";
            }

            urls[0] = mp4;

            if (mp4.contains("mp4")) {
                try {
                    // This request is sent before any launch, and its outcome does not change
                    // which launch path runs.
                    activity.requestFilmStream(activity.currentFilm.getString("id"));

                    Intent intent;
                    if (!useBrowser) {
                        Bundle bundle;

                        // With "1" and an ad loaded, the launch is handed to the ad callback.
                        // Otherwise the player is started directly below.
                        if (activity.nextAdShowState().equals("1")) {
                            InterstitialAd ad = Raisia.interstitialAd;
                            if (ad != null) {
                                // The ad callback starts the player
                                if (isHd) {
                                    // HD and non-HD pass the same urls array and referer to
                                    // different ad callback types.
                                    ad.setFullScreenContentCallback(new RaisiaPlayerTask(activity, urls, referer));
                                } else {
                                    ad.setFullScreenContentCallback(new RaisiaUrlPlayerTask(activity, urls, referer));
                                }
                                // The loading dialog is hidden as soon as the ad is shown, while
                                // the player waits for the ad to close or to fail.
                                Raisia.interstitialAd.show(activity);
                                activity.hideLoadingDialog();
                                // Returning here leaves the launch to the ad callback alone. Falling
                                // through would start the player a second time.
                                return;
                            }
                            // This branch runs when the state is "1" but no ad is loaded: the
                            // player starts directly and awaitingPlayerReturn is set.
                            activity.awaitingPlayerReturn = true;
                            intent = new Intent(activity.context, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            bundle.putString("user", activity.currentFilm.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentFilm.getString("proxy"));
                            TextView view = activity.filmNameText;
                            String name = view.getText().toString();
                            bundle.putString("cha_name", name);
                        } else {
                            // Here the flag is set only when no ad is loaded, but the player
                            // starts in either case.
                            if (Raisia.interstitialAd == null) {
                                activity.awaitingPlayerReturn = true;
                            }
                            intent = new Intent(activity.context, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            bundle.putString("user", activity.currentFilm.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentFilm.getString("proxy"));
                            TextView view2 = activity.filmNameText;
                            String name2 = view2.getText().toString();
                            bundle.putString("cha_name", name2);
                        }
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", activity.currentFilm.getString("url2"));
                        intent.putExtras(bundle);
                    } else {
                        // In browser mode the bare link goes to whichever app handles ACTION_VIEW,
                        // without the referer or any other extra.
                        Uri uri = Uri.parse(urls[0]);
                        String action = Intent.ACTION_VIEW;
                        intent = new Intent(action, uri);
                    }

                    activity.startActivity(intent);

                    activity.hideLoadingDialog();
                } catch (Exception ignore) {
                    activity.hideLoadingDialog();
                    // The toast text is Arabic for "An error occurred!"; the same message is used
                    // for every failure path in this method.
                    Toast.makeText(activity.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
                }
            } else {
                activity.hideLoadingDialog();
                Toast.makeText(activity.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // This catch covers a result that is not a String and a failure in the fallback parse.
            activity.hideLoadingDialog();
            Toast.makeText(activity.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
