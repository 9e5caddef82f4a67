/*
 * Ad callback for the trending screen that plays one entry of a link list once the interstitial is
 * dismissed or fails to display. The player receives the link at the captured index, a constant
 * Referer header, and user, proxy and url2 from the screen's current JSON. The shared static ad
 * reference is then cleared and playItem is set, whether or not the launch succeeded. The click,
 * impression and shown events are left empty.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the {@link Player} with the selected link of {@link FilmActivityTrend}; {@code onAdDismissedFullScreenContent()} and
 * {@code onAdFailedToShowFullScreenContent()} do the same work.
 */
public final class TrendPlayTask extends FullScreenContentCallback {
    public final FilmActivityTrend trend;
    /**
     * Raw list; each element is cast to String when read.
     */
    public final List links;
    /**
     * Must be a valid index into links when the callback fires; an out-of-range value throws
     * inside the try and skips the launch.
     */
    public final int index;

    public TrendPlayTask(FilmActivityTrend trend, ArrayList links, int index) {
        this.trend = trend;
        this.links = links;
        this.index = index;
    }

    @Override
    public final void onAdClicked() { }

    /**
     * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() are identical; either one starts the player.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            Intent playerIntent = new Intent(trend.activity, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", (String) links.get(index));
            extras.putString("user", trend.current.getString("user"));
            // Constant header string, not taken from the current item.
            extras.putString("header", "Referer,https://wecima.tube/");
            extras.putString("proxy", trend.current.getString("proxy"));
            extras.putString("cha_name", trend.channelNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", trend.current.getString("url2"));
            playerIntent.putExtras(extras);
            trend.startActivity(playerIntent);
        } catch (Exception ignored) { }
        // Cleared after the try, so a failed launch still drops the ad reference.
        Raisia.interstitialAd = null;
        // Set even if startActivity was never reached.
        trend.playItem = true;
    }

    /**
     * Duplicate of onAdDismissedFullScreenContent().
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent playerIntent = new Intent(trend.activity, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", (String) links.get(index));
            extras.putString("user", trend.current.getString("user"));
            extras.putString("header", "Referer,https://wecima.tube/");
            extras.putString("proxy", trend.current.getString("proxy"));
            extras.putString("cha_name", trend.channelNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", trend.current.getString("url2"));
            playerIntent.putExtras(extras);
            trend.startActivity(playerIntent);
        } catch (Exception ignored) { }
        Raisia.interstitialAd = null;
        // Same flag update as the dismissal path.
        trend.playItem = true;
    }

    @Override
    public final void onAdImpression() { }

    @Override
    public final void onAdShowedFullScreenContent() { }
}
