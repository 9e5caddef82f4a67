/*
 * Serves three unrelated callbacks, each casting target to the type it needs without a check. The
 * Volley error path closes the loading dialog of a SeriesListsTrend and shows an error toast. f
 * turns a task's Bundle result into a registration string or an IOException. onResponse pulls a
 * stream link out of page HTML for a FilmActivity and either plays it through the ad or Player, or
 * offers 360p and 720p links in a dialog, closing the loading dialog on every path.
 */
package messaging.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmAltPlayerLaunchListener;
import com.mellenex.tv2.FilmPlayerLaunchListener;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SeriesListsTrend;

import app.callbacks.FilmUrlPlayerTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

public final class TokenCallback implements s7.a_2, Response.Listener<String>, Response.ErrorListener {
    public final Object target;

    @Override
    public final void onErrorResponse(VolleyError error) {
        SeriesListsTrend activity = (SeriesListsTrend) target;
        Dialog dialog = activity.loadingDialog;
        // A null dialog is skipped, but the toast still shows.
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final Object f(s7.i task) throws IOException {
        InstanceIdClient client = (InstanceIdClient) target;
        Bundle bundle = (Bundle) task.j(IOException.class);
        // A null result is reported as SERVICE_NOT_AVAILABLE.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id is checked first, then unregistered; the first non-null one is returned
        // as is, even if an error key is also present.
        String registrationId = bundle.getString("registration_id");
        if (registrationId != null) return registrationId;
        registrationId = bundle.getString("unregistered");
        if (registrationId != null) return registrationId;
        String error = bundle.getString("error");
        // An error of RST becomes INSTANCE_ID_RESET; any other error text becomes the exception
        // message unchanged.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // A bundle with none of the three keys is logged with a stack trace and reported like a
        // null result.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public TokenCallback(Object target) {
        this.target = target;
    }

    /**
     * Same parsing as ActivityCallback.onResponse, here for a FilmActivity; keep them in step.
     */
    @Override
    public final void onResponse(String html) {
        FilmActivity activity = (FilmActivity) target;
        try {
            // Without file:" in the page, index 1 throws and control skips to the fallback parsing
            // below the outer catch.
            String streamUrl = html.split("file:\"")[1].split("\",label")[0];
            if (streamUrl.contains("mp4")) {
                try {
                    activity.reportView(activity.currentFilm.getString("id"));
                    // With "1" and an ad loaded, the ad is shown with a FilmUrlPlayerTask holding
                    // streamUrl and Player is not started here; with "1" and no ad, Player starts
                    // at once.
                    if (activity.updateAdState().equals("1")) {
                        if (Raisia.interstitialAd != null) {
                            Raisia.interstitialAd.setFullScreenContentCallback(new FilmUrlPlayerTask(activity, streamUrl));
                            Raisia.interstitialAd.show(activity);
                            activity.dismissLoading();
                            return;
                        }
                        activity.returnFromPlayer = true;
                        Intent i = new Intent(activity.self, Player.class);
                        Bundle b = new Bundle();
                        b.putString("url", streamUrl);
                        b.putString("user", activity.currentFilm.getString("user"));
                        b.putString("header", activity.currentFilm.getString("header"));
                        b.putString("proxy", activity.currentFilm.getString("proxy"));
                        b.putString("cha_name", activity.channelNameText.getText().toString());
                        b.putString("isFilm", "1");
                        b.putString("url2", activity.currentFilm.getString("url2"));
                        i.putExtras(b);
                        activity.startActivity(i);
                        activity.dismissLoading();
                        return;
                    } else {
                        // Without "1", Player starts even when an ad is loaded, and
                        // returnFromPlayer is set only when none is.
                        if (Raisia.interstitialAd == null) {
                            activity.returnFromPlayer = true;
                        }
                        Intent i2 = new Intent(activity.self, Player.class);
                        Bundle b2 = new Bundle();
                        b2.putString("url", streamUrl);
                        b2.putString("user", activity.currentFilm.getString("user"));
                        b2.putString("header", activity.currentFilm.getString("header"));
                        b2.putString("proxy", activity.currentFilm.getString("proxy"));
                        b2.putString("cha_name", activity.channelNameText.getText().toString());
                        b2.putString("isFilm", "1");
                        b2.putString("url2", activity.currentFilm.getString("url2"));
                        i2.putExtras(b2);
                        activity.startActivity(i2);
                        activity.dismissLoading();
                        return;
                    }
                } catch (Exception e2) {
                    // A failure in reportView or any getString dismisses loading and falls through
                    // to the toast below instead of the fallback.
                    activity.dismissLoading();
                }
            } else {
                activity.dismissLoading();
            }
            // Both the non-mp4 case and the inner failure end here and return, so the fallback
            // runs only when the outer try throws.
            Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
            return;
        } catch (Exception e) {
        }
        // Fallback path (after outer catch)
        String streamUrl;
        try {
            // Same two-step 360p search as ActivityCallback. It first takes the text after .mp4
            // and 360p up to 720p, then the text after .mp4 up to file, trimming each path by one
            // character at both ends.
            String segment = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
            String path = segment.substring(1, segment.length() - 1);
            streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
        } catch (Exception e) {
            try {
                String segment = html.split(".mp4")[1].split("file")[0];
                String path = segment.substring(1, segment.length() - 1);
                streamUrl = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
            } catch (Exception e2) {
                activity.dismissLoading();
                Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
        }
        try {
            String link720;
            try {
                // The 720p link falls back to the second 360p pattern, so both dialog choices can
                // hold the same link.
                String segment = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                String path = segment.substring(1, segment.length() - 1);
                link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
            } catch (Exception e) {
                String segment = html.split(".mp4")[1].split("file")[0];
                String path = segment.substring(1, segment.length() - 1);
                link720 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
            }
            // Both listeners share this one-element array, which starts as none.
            String[] highQStreamUrl = {"none"};
            activity.dismissLoading();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
            builder.setMessage("يرجى اختيار الجودة:");
            builder.setCancelable(true);
            String SD360 = "جودة 360p";
            // The positive button carries streamUrl for 360p and the negative button carries
            // link720 for 720p.
            builder.setPositiveButton(SD360, new FilmAltPlayerLaunchListener(activity, highQStreamUrl, streamUrl));
            String HD720 = "جودة 720p";
            builder.setNegativeButton(HD720, new FilmPlayerLaunchListener(activity, highQStreamUrl, link720));
            builder.show();
            return;
        } catch (Exception e2) {
        }
        // Reached when both 720p attempts fail or building the dialog throws.
        activity.dismissLoading();
        Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
