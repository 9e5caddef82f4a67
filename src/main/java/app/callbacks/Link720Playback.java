/*
 * Starts playback of a resolved film link once the shared interstitial ad is gone, reading user,
 * proxy and url2 from the trend activity's current JSON item and the title from its channel-name
 * view when the callback fires. Either outcome then sets playItem and clears the static
 * Raisia.interstitialAd, whether or not Player started.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Interstitial callback. The dismissed and failed-to-show callbacks both start Player with
 * links[0] and the stored referer.
 */
public final class Link720Playback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        // An empty links array or a missing JSON key throws here and is swallowed, so no player
        // opens but the state updates below still run.
        try {
            String link = links[0];
            Intent intent = new Intent(trendActivity.activity, Player.class);
            Bundle intentData = new Bundle();
            intentData.putString("url", link);
            intentData.putString("user", trendActivity.current.getString("user"));
            // The header extra is a "name,value" pair: referer "R" becomes "referer,R".
            intentData.putString("header", "referer," + referer);
            intentData.putString("proxy", trendActivity.current.getString("proxy"));
            intentData.putString("cha_name", trendActivity.channelNameText.getText().toString());
            intentData.putString("isFilm", "1");
            intentData.putString("url2", trendActivity.current.getString("url2"));
            intent.putExtras(intentData);
            trendActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
        // Set after the try so the activity treats the item as handled even if the launch failed.
        trendActivity.playItem = true;
        Raisia.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Identical to the dismissal path, so an ad that fails to show still leads to playback.
        try {
            String link = links[0];
            Intent intent = new Intent(trendActivity.activity, Player.class);
            Bundle intentData = new Bundle();
            intentData.putString("url", link);
            intentData.putString("user", trendActivity.current.getString("user"));
            intentData.putString("header", "referer," + referer);
            intentData.putString("proxy", trendActivity.current.getString("proxy"));
            intentData.putString("cha_name", trendActivity.channelNameText.getText().toString());
            intentData.putString("isFilm", "1");
            intentData.putString("url2", trendActivity.current.getString("url2"));
            intent.putExtras(intentData);
            trendActivity.startActivity(intent);
        } catch (Exception ignored) {
        }
        trendActivity.playItem = true;
        Raisia.interstitialAd = null;
    }

    public final FilmActivityTrend trendActivity;
    /**
     * Only the first element is played.
     */
    public final String[] links;
    public final String referer;

    public Link720Playback(FilmActivityTrend trendActivity, String[] links, String referer) {
        this.trendActivity = trendActivity;
        this.links = links;
        this.referer = referer;
    }
}
