/*
 * Routes Volley results and one task completion to app screens, with kind and target fixed at
 * construction choosing the screen each callback acts on. Errors hide the loading UI of an
 * EpsActivity or Raisia and show an error toast. A response is scanned as page HTML. A direct link
 * containing mp4 is played through the interstitial ad or Player. When no direct link can be cut
 * out, 360p and 720p links are rebuilt from other markers and offered in a dialog. o treats target
 * as an Intent for IntentRelay.dispatch. Every method casts target unchecked, so kind and target
 * must match the callback the caller invokes.
 */
package messaging.internal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.FavoriteAltPlayerLaunchListener;
import com.mellenex.tv2.FavoritePlayerLaunchListener;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilmAltPlayListener;
import com.mellenex.tv2.SearchFilmPlayListener;
import com.mellenex.tv2.SearchFilms;

import app.callbacks.FavoritePlayAction;
import app.callbacks.SearchDirectPlayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ActivityCallback implements s7.d_2, Response.ErrorListener, Response.Listener<String> {
    /**
     * Picks the branch in onErrorResponse and onResponse: 1 and 2 are special cases and every
     * other value takes the default branch; o never reads it.
     */
    public final int kind;
    /**
     * The object each method casts to its expected type: a screen for the Volley callbacks, an
     * Intent for o.
     */
    public final Object target;

    /**
     * Error path. kind 1 expects an EpsActivity and any other kind a Raisia.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                EpsActivity activity = (EpsActivity) target;
                activity.hideLoading();
                Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            default:
                // Any kind other than 1, including the 2 used for responses, lands here and needs
                // a Raisia target.
                Raisia activity2 = (Raisia) target;
                activity2.hideLoadingDialog();
                Toast.makeText(activity2.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * target must be the target HTML as a String. kind 2 expects a FavoriteActivity and any other kind
     * a SearchFilms. Every path in case 2 returns, so control never falls into default.
     */
    @Override
    public final void onResponse(String html) {
        switch (kind) {
            case 2:
                FavoriteActivity activity = (FavoriteActivity) target;
                try {
                    // Cuts the text between the first file:" and the next ",label, so a page
                    // containing file:"abc.mp4",label yields abc.mp4. A page without file:" gives
                    // a one-element array, so index 1 throws and the outer catch tries the
                    // fallback parsing.
                    String streamUrl = html.split("file:\"")[1].split("\",label")[0];
                    // A match without mp4 throws nothing, so it ends in the error toast below and
                    // the fallback parsing is never tried.
                    if (streamUrl.contains("mp4")) {
                        try {
                            // sendViewRecord runs before any ad or Player decision; a failure
                            // there or in any getString below is caught by the inner catch, which
                            // shows the error toast.
                            activity.sendViewRecord(activity.currentItem.getString("id"));
                            // With flag "1" and an ad loaded, the ad is shown with a
                            // FavoritePlayAction holding streamUrl and Player is not started here;
                            // with flag "1" and no ad, Player starts at once.
                            if (activity.nextShowFlag().equals("1")) {
                                if (Raisia.interstitialAd != null) {
                                    Raisia.interstitialAd.setFullScreenContentCallback(new FavoritePlayAction(activity, streamUrl));
                                    Raisia.interstitialAd.show(activity);
                                    activity.dismissLoadingDialog();
                                    return;
                                }
                                activity.returnFromPlayer = true;
                                Intent i = new Intent(activity.activity, Player.class);
                                Bundle b = new Bundle();
                                // Player gets the link under url, the item's user, header, proxy
                                // and url2 strings, the channel name shown on screen and isFilm
                                // "1"; every launch in this class and in TokenCallback builds
                                // these same seven keys.
                                b.putString("url", streamUrl);
                                b.putString("user", activity.currentItem.getString("user"));
                                b.putString("header", activity.currentItem.getString("header"));
                                b.putString("proxy", activity.currentItem.getString("proxy"));
                                b.putString("cha_name", activity.channelNameView.getText().toString());
                                b.putString("isFilm", "1");
                                b.putString("url2", activity.currentItem.getString("url2"));
                                i.putExtras(b);
                                activity.startActivity(i);
                                activity.dismissLoadingDialog();
                                return;
                            }
                            // Flag other than "1": Player starts at once whether or not an ad is
                            // loaded, and returnFromPlayer is set only when none is.
                            if (Raisia.interstitialAd == null) {
                                activity.returnFromPlayer = true;
                            }
                            Intent i2 = new Intent(activity.activity, Player.class);
                            Bundle b2 = new Bundle();
                            b2.putString("url", streamUrl);
                            b2.putString("user", activity.currentItem.getString("user"));
                            b2.putString("header", activity.currentItem.getString("header"));
                            b2.putString("proxy", activity.currentItem.getString("proxy"));
                            b2.putString("cha_name", activity.channelNameView.getText().toString());
                            b2.putString("isFilm", "1");
                            b2.putString("url2", activity.currentItem.getString("url2"));
                            i2.putExtras(b2);
                            activity.startActivity(i2);
                            activity.dismissLoadingDialog();
                            return;
                        } catch (Exception e) {
                            // Every return in this branch first dismisses the loading dialog,
                            // whether it ends in Player, the ad, the quality dialog or a toast.
                            activity.dismissLoadingDialog();
                            Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    activity.dismissLoadingDialog();
                    Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e2) {
                    // split takes a regex, so the dot in ".mp4" matches any character; the dot in
                    // ".jpg" and ".net" is escaped to match only a dot.
                    String streamUrl;
                    try {
                        // First 360p attempt: after the first match of .mp4, take the text after
                        // the first 360p up to the next 720p and drop its first and last
                        // character. For ...x.mp4 360p:abc,720p... the segment is :abc, and the
                        // path is abc. A missing marker makes index 1 throw and moves on.
                        String segment = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
                        // substring drops the first and last character. It throws when segment is
                        // shorter than two characters, which moves on to the next attempt.
                        String path = segment.substring(1, segment.length() - 1);
                        // The host part is the text after the first <img src=" and before the
                        // first .net, taken from the text before the first .jpg. With <img
                        // src="h.net/t.jpg" and path abc this gives h.net/abc/v.mp4.
                        streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                    } catch (Exception e3) {
                        try {
                            // Second attempt: the path is the text between the first .mp4 match
                            // and the next file, minus its ends; if this fails too, the error
                            // toast ends the branch.
                            String segment = html.split(".mp4")[1].split("file")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        } catch (Exception e4) {
                            activity.dismissLoadingDialog();
                            Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    try {
                        String link720;
                        try {
                            // The 720p path runs from after the first 720p to the next sources.
                            // Its fallback reuses the markers of the second 360p attempt, so both
                            // links can come out identical.
                            String segment = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        } catch (Exception eHigh) {
                            String segment = html.split(".mp4")[1].split("file")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        }
                        // One array is handed to both button listeners, so a value one of them
                        // stores there is visible to the other; it starts as none.
                        String[] highQStreamUrl = {"none"};
                        activity.dismissLoadingDialog();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                        builder.setMessage("يرجى اختيار الجودة:");
                        builder.setCancelable(true);
                        String SD360 = "جودة 360p";
                        // The positive button carries streamUrl for 360p and the negative button
                        // carries link720 for 720p.
                        builder.setPositiveButton(SD360, new FavoriteAltPlayerLaunchListener(activity, highQStreamUrl, streamUrl));
                        String HD720 = "جودة 720p";
                        builder.setNegativeButton(HD720, new FavoritePlayerLaunchListener(activity, highQStreamUrl, link720));
                        builder.show();
                        return;
                    } catch (Exception e5) {
                        // Reached when both 720p attempts fail or the dialog cannot be built, even
                        // though a 360p link was found.
                        activity.dismissLoadingDialog();
                        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            // Same flow as kind 2 for a SearchFilms target, with fetchFilmDetails, toggleAdState,
            // selectedFilm, channelName, playerLaunched, SearchDirectPlayTask and the SearchFilm
            // listeners in place of their kind 2 counterparts.
            default:
                SearchFilms activity2 = (SearchFilms) target;
                try {
                    String streamUrl = html.split("file:\"")[1].split("\",label")[0];
                    if (streamUrl.contains("mp4")) {
                        try {
                            activity2.fetchFilmDetails(activity2.selectedFilm.getString("id"));
                            // toggleAdState is called on every mp4 hit, and only its result "1"
                            // lets a loaded ad be shown before Player.
                            if (activity2.toggleAdState().equals("1")) {
                                if (Raisia.interstitialAd != null) {
                                    Raisia.interstitialAd.setFullScreenContentCallback(new SearchDirectPlayTask(activity2, streamUrl));
                                    Raisia.interstitialAd.show(activity2);
                                    activity2.dismissLoadingDialog();
                                    return;
                                }
                                activity2.playerLaunched = true;
                                Intent i4 = new Intent(activity2.activity, Player.class);
                                Bundle b3 = new Bundle();
                                b3.putString("url", streamUrl);
                                b3.putString("user", activity2.selectedFilm.getString("user"));
                                b3.putString("header", activity2.selectedFilm.getString("header"));
                                b3.putString("proxy", activity2.selectedFilm.getString("proxy"));
                                b3.putString("cha_name", activity2.channelName.getText().toString());
                                b3.putString("isFilm", "1");
                                b3.putString("url2", activity2.selectedFilm.getString("url2"));
                                i4.putExtras(b3);
                                activity2.startActivity(i4);
                                activity2.dismissLoadingDialog();
                                return;
                            }
                            // As in kind 2, Player starts here even when an ad is loaded, with
                            // playerLaunched left unchanged in that case.
                            if (Raisia.interstitialAd == null) {
                                activity2.playerLaunched = true;
                            }
                            Intent i5 = new Intent(activity2.activity, Player.class);
                            Bundle b4 = new Bundle();
                            b4.putString("url", streamUrl);
                            b4.putString("user", activity2.selectedFilm.getString("user"));
                            b4.putString("header", activity2.selectedFilm.getString("header"));
                            b4.putString("proxy", activity2.selectedFilm.getString("proxy"));
                            b4.putString("cha_name", activity2.channelName.getText().toString());
                            b4.putString("isFilm", "1");
                            b4.putString("url2", activity2.selectedFilm.getString("url2"));
                            i5.putExtras(b4);
                            activity2.startActivity(i5);
                            activity2.dismissLoadingDialog();
                            return;
                        } catch (Exception e6) {
                            activity2.dismissLoadingDialog();
                            Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    activity2.dismissLoadingDialog();
                    Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e7) {
                    String streamUrl;
                    try {
                        // Same two 360p attempts as kind 2; if both fail, no dialog is shown.
                        String segment = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
                        String path = segment.substring(1, segment.length() - 1);
                        streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                    } catch (Exception e8) {
                        try {
                            String segment = html.split(".mp4")[1].split("file")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        } catch (Exception e9) {
                            activity2.dismissLoadingDialog();
                            Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    try {
                        String link720;
                        try {
                            String segment = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        } catch (Exception eHigh2) {
                            String segment = html.split(".mp4")[1].split("file")[0];
                            String path = segment.substring(1, segment.length() - 1);
                            link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
                        }
                        // Shared between both SearchFilm listeners, as in kind 2.
                        String[] highQStreamUrl2 = {"none"};
                        activity2.dismissLoadingDialog();
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2.activity);
                        builder2.setMessage("يرجى اختيار الجودة:");
                        builder2.setCancelable(true);
                        String SD2 = "جودة 360p";
                        builder2.setPositiveButton(SD2, new SearchFilmAltPlayListener(activity2, highQStreamUrl2, streamUrl));
                        String HD2 = "جودة 720p";
                        builder2.setNegativeButton(HD2, new SearchFilmPlayListener(activity2, highQStreamUrl2, link720));
                        builder2.show();
                        return;
                    } catch (Exception e10) {
                        activity2.dismissLoadingDialog();
                        Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
        }
    }

    /**
     * Stores both values as given; a mismatch with the type a method casts to surfaces as
     * ClassCastException only when that method runs.
     */
    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores task and kind: target must be an Intent, which is handed to IntentRelay.dispatch as
     * is.
     */
    @Override
    public final void o(s7.i task) {
        Intent intent = (Intent)target;
        IntentRelay.dispatch(intent);
    }
}
