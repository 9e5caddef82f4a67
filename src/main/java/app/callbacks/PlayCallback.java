package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the {@link Player} with the captured stream url and the current film of {@link Raisia};
 * {@code onAdDismissedFullScreenContent()} and {@code onAdFailedToShowFullScreenContent()} do the same work.
 */
public final class PlayCallback extends FullScreenContentCallback {
    public final Raisia owner;
    public final String url;

    public PlayCallback(Raisia owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() are identical.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        final Raisia activity = owner;
        final String streamUrl = url;
        try {
            Intent playerIntent = new Intent(activity.context, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", streamUrl);
            extras.putString("user", activity.currentFilm.getString("user"));
            // The header, proxy and url2 extras all come from currentFilm; a missing key throws
            // and the player is not started.
            extras.putString("header", activity.currentFilm.getString("header"));
            extras.putString("proxy", activity.currentFilm.getString("proxy"));
            extras.putString("cha_name", activity.filmNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", activity.currentFilm.getString("url2"));
            playerIntent.putExtras(extras);
            activity.startActivity(playerIntent);
        } catch (Exception ignored) { }
        // Runs even when the launch failed, so awaitingPlayerReturn can be true without a player.
        Raisia.interstitialAd = null;
        activity.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        final Raisia activity = owner;
        final String streamUrl = url;
        try {
            Intent playerIntent = new Intent(activity.context, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", streamUrl);
            extras.putString("user", activity.currentFilm.getString("user"));
            extras.putString("header", activity.currentFilm.getString("header"));
            extras.putString("proxy", activity.currentFilm.getString("proxy"));
            extras.putString("cha_name", activity.filmNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", activity.currentFilm.getString("url2"));
            playerIntent.putExtras(extras);
            activity.startActivity(playerIntent);
        } catch (Exception ignored) { }
        Raisia.interstitialAd = null;
        activity.awaitingPlayerReturn = true;
    }
}
