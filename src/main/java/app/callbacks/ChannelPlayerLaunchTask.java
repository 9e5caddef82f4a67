/*
 * Launches the Player activity for a live channel once an interstitial ad closes or cannot be
 * shown. The user agent and header come from Raisia's static arrays at the activity's currently
 * selected quality index. Each callback then clears the shared static interstitialAd and sets
 * awaitingPlayerReturn on the activity. Those last two steps run even if building or starting the
 * intent threw.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the Player activity for a live channel; the dismissed and failed-to-show callbacks do
 * exactly the same work.
 */
public final class ChannelPlayerLaunchTask extends FullScreenContentCallback {

    /**
     * Activity whose context, quality index and panel the launch uses; the url and channelName
     * below are fixed at construction.
     */
    public final Raisia activity;
    public final String url;
    public final String channelName;

    public ChannelPlayerLaunchTask(Raisia activity, String url, String channelName) {
        super();
        this.activity = activity;
        this.url = url;
        this.channelName = channelName;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent i = new Intent(activity.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // selectedQualityIndex must be a valid index into both streamUsers and streamHeaders.
            // Otherwise the exception is swallowed, Player never starts and the quality panel
            // stays open.
            bundle.putString("user", Raisia.streamUsers[activity.selectedQualityIndex]);
            bundle.putString("header", Raisia.streamHeaders[activity.selectedQualityIndex]);
            bundle.putString("proxy", "none");
            bundle.putString("cha_name", channelName);
            bundle.putString("isFoofoo", "1");

            i.putExtras(bundle);
            activity.startActivity(i);
            // Runs only after startActivity returned without throwing.
            activity.hideQualityPanel();
        } catch (Exception ignored) {
        }
        // Outside the try, so the ad is dropped and the return flag set whether or not Player
        // started.
        Raisia.interstitialAd = null;
        activity.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same launch as the dismissed callback, so a failed ad still leads to playback.
        try {
            Intent i = new Intent(activity.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", Raisia.streamUsers[activity.selectedQualityIndex]);
            bundle.putString("header", Raisia.streamHeaders[activity.selectedQualityIndex]);
            bundle.putString("proxy", "none");
            bundle.putString("cha_name", channelName);
            bundle.putString("isFoofoo", "1");

            i.putExtras(bundle);
            activity.startActivity(i);
            activity.hideQualityPanel();
        } catch (Exception ignored) {
        }
        Raisia.interstitialAd = null;
        activity.awaitingPlayerReturn = true;
    }
}
