/*
 * Turns a fetched page into a direct mp4 link for activity.currentFilm and launches the player
 * with it. onResponse cuts the page text at ".mp4" and a quality marker to get a path token, takes
 * the host from the image source before the first ".jpg", cut at ".net", and joins them as host +
 * ".net/" + token + "/v.mp4". After a view is reported, the link either goes to an interstitial ad
 * callback that starts the player later, or into a Player intent built here. It reads currentFilm,
 * channelNameText and the static Raisia.interstitialAd, and sets activity.returnFromPlayer.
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

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Builds an mp4 link from a fetched page for the current film and opens the player. Every failure
 * hides the loading dialog and shows an error toast.
 */
public final class FilmPageLinkCallback implements Response.Listener {

    public final FilmActivity activity;
    /**
     * Chooses the 720p cut in the first parse attempt, and also which ad callback class receives
     * the link.
     */
    public final boolean isHd;
    public final boolean useBrowser;
    /**
     * Sent to the player as the header extra "referer,<value>" and handed to the ad callbacks.
     */
    public final String referer;

    public FilmPageLinkCallback(FilmActivity activity, boolean isHd, String referer) {
        this.activity = activity;
        this.isHd = isHd;
        this.useBrowser = false;
        this.referer = referer;
    }

    @Override
    public final void onResponse(Object result) {
        String raw = (String) result;

        try {
            String mp4 = "none";
            // One-element array, filled before it is passed to an ad callback, so the callback sees
            // the final link.
            String[] urls = new String[]{mp4};

            try {
                try {
                    if (isHd) {
                        String[] parts = raw.split(".mp4");
                        // parts[1] is the text between the first and second ".mp4" match; the
                        // token is what follows the first "720p" in it, up to "sources". A missing
                        // marker makes an index go out of range, which the catch below turns into
                        // the fallback parse.
                        String quality = parts[1].split("720p")[1];
                        String token = quality.split("sources")[0];
                        String domain = raw.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        // substring drops the first and last character of the token, so a token
                        // xabcx with host D gives D.net/abc/v.mp4.
                        mp4 = domain + ".net/" + token.substring(1, token.length() - 1) + "/v.mp4";
                    } else {
                        String[] parts = raw.split(".mp4");
                        String quality = parts[1].split("360p")[1];
                        // SD mode takes the text between "360p" and "720p" instead.
                        String token = quality.split("720p")[0];
                        String domain = raw.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        mp4 = domain + ".net/" + token.substring(1, token.length() - 1) + "/v.mp4";
                    }
                } catch (Exception ignore) {
                    // Runs after any failure in either quality path; if this parse also throws,
                    // the outer catch shows the error toast.
                    String[] parts = raw.split(".mp4");
                    // The fallback takes the text before "file". A token shorter than two
                    // characters throws in either path.
                    String boundary = parts[1].split("file")[0];
                    String domain = raw.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                    mp4 = domain + ".net/" + boundary.substring(1, boundary.length() - 1) + "/v.mp4";
                }
                urls[0] = mp4;

                if (mp4.contains("mp4")) {
                    try {
                        // The view is reported before launching. If this throws, the player is not
                        // started.
                        activity.reportView(activity.currentFilm.getString("id"));

                        Intent intent;
                        if (!useBrowser) {
                            Bundle bundle;

                            // With "1" and an ad loaded, the ad callback starts the player instead
                            // of this method.
                            if (activity.updateAdState().equals("1")) {
                                InterstitialAd ad = Raisia.interstitialAd;
                                if (ad != null) {
                                    // The ad callback starts the player
                                    if (isHd) {
                                        // HD links go to FilmPlayerTask, which sends the same
                                        // extras as the direct launch below; SD links go to
                                        // FilmArrayPlayTask.
                                        ad.setFullScreenContentCallback(new FilmPlayerTask(activity, urls, referer));
                                    } else {
                                        ad.setFullScreenContentCallback(new FilmArrayPlayTask(activity, urls, referer));
                                    }
                                    Raisia.interstitialAd.show(activity);
                                    // The loading dialog is hidden right after show(), while the
                                    // ad covers the screen.
                                    activity.dismissLoading();
                                    // This return keeps the player from also being started below.
                                    return;
                                }
                                // Reached when the ad state is "1" but no ad is loaded, so the
                                // player starts directly and returnFromPlayer is set.
                                activity.returnFromPlayer = true;
                                intent = new Intent(activity.self, Player.class);
                                bundle = new Bundle();
                                bundle.putString("url", urls[0]);
                                // getString throws if currentFilm lacks "user" or "proxy", which
                                // lands in the catch below: no player, loading hidden, error
                                // toast.
                                bundle.putString("user", activity.currentFilm.getString("user"));
                                // Header extra format is "name,value".
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", activity.currentFilm.getString("proxy"));
                                TextView view = activity.channelNameText;
                                String name = view.getText().toString();
                                // The player gets the title shown in channelNameText, not a field
                                // of currentFilm.
                                bundle.putString("cha_name", name);
                            } else {
                                // The flag is set only when no ad is loaded.
                                if (Raisia.interstitialAd == null) {
                                    activity.returnFromPlayer = true;
                                }
                                intent = new Intent(activity.self, Player.class);
                                bundle = new Bundle();
                                bundle.putString("url", urls[0]);
                                bundle.putString("user", activity.currentFilm.getString("user"));
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", activity.currentFilm.getString("proxy"));
                                TextView view = activity.channelNameText;
                                String name2 = view.getText().toString();
                                bundle.putString("cha_name", name2);
                            }

                            // Both branches share these last extras; "isFilm" is "1" for every
                            // launch from this callback.
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.currentFilm.getString("url2"));
                            intent.putExtras(bundle);
                        } else {
                            Uri uri = Uri.parse(urls[0]);
                            String action = Intent.ACTION_VIEW;
                            intent = new Intent(action, uri);
                        }

                        activity.startActivity(intent);

                        // The loading dialog is hidden only after startActivity returns; if it
                        // throws, the catch hides it instead.
                        activity.dismissLoading();
                    } catch (Exception ignore) {
                        // Catches failed JSON lookups on currentFilm, a failing reportView and a
                        // failing startActivity, so the player is not started.
                        activity.dismissLoading();
                        Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    activity.dismissLoading();
                    Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ignore) {
                // Reached when the fallback parse also fails, such as a page without two ".mp4"
                // matches or without an <img src=" tag before ".jpg".
                activity.dismissLoading();
                Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            activity.dismissLoading();
            Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
