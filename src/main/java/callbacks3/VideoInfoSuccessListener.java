/*
 * Handles the page fetched for FilmActivityTrend's current film. A file:"…",label link that names
 * an mp4 first marks the film viewed. It then plays either through the ad with TrendPlayerLauncher
 * or directly in Player with the film's own header and proxy. Without such a link, offerQualities
 * builds 360p and 720p links with qualityLink and shows a dialog whose buttons pass a link to
 * TrendFilmPlayListener or FilmTrendPlayerLaunchListener.
 */
package callbacks3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.FilmTrendPlayerLaunchListener;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.TrendFilmPlayListener;

import app.callbacks.TrendPlayerLauncher;

/**
 * The film page of FilmActivityTrend's current film. Its file:"…",label link plays; without one,
 * the 360p and 720p links built from the page are offered, as on FilmActivity.
 */
public final class VideoInfoSuccessListener implements Response.Listener<String> {
    public final int kind;
    public final FilmActivityTrend trend;

    public VideoInfoSuccessListener(int kind, FilmActivityTrend trend) {
        this.kind = kind;
        this.trend = trend;
    }

    @Override
    public final void onResponse(String html) {
        String streamUrl;
        try {
            // Only failing to find the markers goes to offerQualities. A link found without mp4
            // ends in the error toast below instead.
            streamUrl = html.split("file:\"")[1].split("\",label")[0];
        } catch (Exception e) {
            offerQualities(html);
            return;
        }
        try {
            if (streamUrl.contains("mp4")) {
                // markViewed gets the film id before the ad decision, so it runs on both play
                // paths.
                trend.markViewed(trend.current.getString("id"));
                InterstitialAd ad = Raisia.interstitialAd;
                if (trend.adsCheck().equals("1") && ad != null) {
                    ad.setFullScreenContentCallback(new TrendPlayerLauncher(trend, streamUrl));
                    ad.show(trend);
                    trend.dismissProgress();
                    return;
                }
                if (ad == null) {
                    trend.playItem = true;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", streamUrl);
                bundle.putString("user", trend.current.getString("user"));
                // Unlike the vadbam listeners, the header is the film's own header field, not a
                // fixed Referer.
                bundle.putString("header", trend.current.getString("header"));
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
        // Reached when the link has no mp4 or a field read threw.
        trend.dismissProgress();
        Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }

    /** The 360p and 720p links of a page that names no file directly. */
    public final void offerQualities(String html) {
        try {
            // The 360p link is what lies between "360p" and "720p". The 720p link runs from "720p"
            // to "sources".
            String low = qualityLink(html, "360p", "720p");
            String high = qualityLink(html, "720p", "sources");
            // One-element array given to both button listeners, so they share one mutable slot
            // that starts as "none".
            String[] chosen = {"none"};
            // Dismissed before the dialog appears. If either qualityLink call throws, the catch
            // dismisses it instead and shows the toast.
            trend.dismissProgress();
            new AlertDialog.Builder(trend.activity).setMessage("يرجى اختيار الجودة:").setCancelable(true)
                    .setPositiveButton("جودة 360p", new TrendFilmPlayListener(trend, chosen, low))
                    .setNegativeButton("جودة 720p", new FilmTrendPlayerLaunchListener(trend, chosen, high)).show();
        } catch (Exception e) {
            trend.dismissProgress();
            Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The path between two markers after the first ".mp4", or else before "file", minus its first
     * and last character, under the host of the page's first image.
     */
    public static String qualityLink(String html, String from, String to) {
        String path;
        try {
            // Takes the text after the first .mp4, then between the first "from" and the next
            // "to". For ...360p"a/b"720p... with from 360p and to 720p, this gives "a/b" with its
            // quotes.
            path = html.split(".mp4")[1].split(from)[1].split(to)[0];
            // Drops the first and last character, turning "a/b" with quotes into a/b.
            path = path.substring(1, path.length() - 1);
        } catch (Exception e) {
            // If the markers are missing, the path is the text after .mp4 up to the first "file",
            // trimmed the same way. A throw here reaches offerQualities' catch.
            path = html.split(".mp4")[1].split("file")[0];
            path = path.substring(1, path.length() - 1);
        }
        return html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0] + ".net/" + path + "/v.mp4";
    }
}
