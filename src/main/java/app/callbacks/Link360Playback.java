/*
 * Serves as the full-screen ad callback on the trend screen. After the ad closes or fails, it
 * opens the Player with the current item's agent, proxy and fallback URL. It then clears the
 * static Raisia.interstitialAd and sets trend.playItem. Both steps run even when the launch
 * throws, because they sit outside the try.
 */
package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import android.content.Intent;
import android.os.Bundle;


import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Plays only the first supplied URL and sends the stored referer instead of a fixed one. The
 * dismissed and failed-to-show callbacks perform the same launch and reset.
 */
public final class Link360Playback extends FullScreenContentCallback {
    public final FilmActivityTrend trend;
    public final String[] urls;
    public final String referer;

    public Link360Playback(FilmActivityTrend filmActivityTrend, String[] videoUrls, String refererUrl) {
        super();
        this.trend = filmActivityTrend;
        this.urls = videoUrls;
        this.referer = refererUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // trend.activity supplies the Context for the explicit Player intent.
            Intent intent = new Intent(trend.activity, Player.class);
            Bundle bundle = new Bundle();
            // An empty array makes urls[0] throw; the catch skips the launch but the reset still
            // runs.
            bundle.putString("url", this.urls[0]);
            bundle.putString("user", trend.current.getString("user"));
            // Uses the lower-case "referer" name, unlike the other callbacks' "Referer".
            bundle.putString("header", "referer," + this.referer);
            bundle.putString("proxy", trend.current.getString("proxy"));
            // The title comes from the screen's channel-name text view.
            bundle.putString("cha_name", trend.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", trend.current.getString("url2"));
            intent.putExtras(bundle);
            trend.startActivity(intent);
        } catch (Exception e) {
        }
        // Clearing the shared ad stops it being shown again from another screen.
        Raisia.interstitialAd = null;
        trend.playItem = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            // Same launch as the dismissed case, with the same silent abort on failure.
            Intent intent = new Intent(trend.activity, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.urls[0]);
            bundle.putString("user", trend.current.getString("user"));
            bundle.putString("header", "referer," + this.referer);
            bundle.putString("proxy", trend.current.getString("proxy"));
            bundle.putString("cha_name", trend.channelNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", trend.current.getString("url2"));
            intent.putExtras(bundle);
            trend.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        trend.playItem = true;
    }
}
