/*
 * An ad full-screen callback for the channel list: once an interstitial closes or fails to show,
 * it starts the Player activity for one channel. The extras are the channel url and name, plus the
 * user and header strings that activity.selectedIndex picks from the static ChannelsActivity
 * arrays. Both callbacks run the same steps in order: build the extras, start Player, call
 * reset_quality_space, clear the shared static Raisia.interstitialAd, then set pendingReturn on
 * the activity.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

// يفتح المشغل برابط القناة واسمها؛ onAdDismissedFullScreenContent و onAdFailedToShowFullScreenContent يفعلان الشيء نفسه.
public final class ChannelPlayTask extends FullScreenContentCallback {

    /**
     * Supplies the context for the Intent and the selectedIndex, and receives the startActivity,
     * reset_quality_space and pendingReturn calls.
     */
    public final ChannelsActivity activity;
    public final String url;
    public final String channelName;

    public ChannelPlayTask(ChannelsActivity channelsActivity, String mainChannelUrl, String channelName) {
        this.activity = channelsActivity;
        this.url = mainChannelUrl;
        this.channelName = channelName;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Every failure inside this block is swallowed, so the player simply does not open. The
        // lines after the block still run.
        try {
            // selectedIndex picks the same slot in user_channels and header_channels, so both arrays
            // must reach that index. Otherwise the exception stops the launch.
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", ChannelsActivity.user_channels[activity.selectedIndex]);
            bundle.putString("header", ChannelsActivity.header_channels[activity.selectedIndex]);
            // This task always passes the literal "none" as proxy. The film tasks read proxy from
            // the current film's JSON instead.
            bundle.putString("proxy", "none");
            bundle.putString("cha_name", channelName);
            bundle.putString("isFoofoo", "1");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Runs only if startActivity returned without throwing.
            activity.reset_quality_space();
        } catch (Exception ex) {
        }
        // Sits outside the try, so the stored ad is dropped and the flag is set whether or not the
        // launch succeeded.
        Raisia.interstitialAd = null;
        activity.pendingReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same steps as onAdDismissedFullScreenContent. A change to the extras there has to be
        // made here as well.
        try {
            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", ChannelsActivity.user_channels[activity.selectedIndex]);
            bundle.putString("header", ChannelsActivity.header_channels[activity.selectedIndex]);
            bundle.putString("proxy", "none");
            bundle.putString("cha_name", channelName);
            bundle.putString("isFoofoo", "1");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.reset_quality_space();
        } catch (Exception ex) {
        }
        Raisia.interstitialAd = null;
        activity.pendingReturn = true;
    }
}
