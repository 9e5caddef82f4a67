/*
 * Ad callback that launches the player screen once the interstitial closes or fails to show. The
 * player gets the captured stream url plus fields from the owner's current film JSON and its name
 * label. Afterwards it clears the shared static interstitial reference and sets the owner's
 * awaitingPlayerReturn flag, even when building the intent failed.
 */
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
    /**
     * Stream url handed to the player as the "url" extra.
     */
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
        try {
            Intent playerIntent = new Intent(owner.context, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", url);
            // getString throws if the film JSON lacks the key, which skips the launch entirely;
            // the catch below swallows the error.
            extras.putString("user", owner.currentFilm.getString("user"));
            extras.putString("header", owner.currentFilm.getString("header"));
            extras.putString("proxy", owner.currentFilm.getString("proxy"));
            extras.putString("cha_name", owner.filmNameText.getText().toString());
            // isFilm is sent as the string "1", not as a boolean extra.
            extras.putString("isFilm", "1");
            extras.putString("url2", owner.currentFilm.getString("url2"));
            playerIntent.putExtras(extras);
            owner.startActivity(playerIntent);
        } catch (Exception ignored) { }
        // Runs outside the try, so the static ad is cleared and the flag is set whether or not the
        // player started.
        Raisia.interstitialAd = null;
        owner.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {
            Intent playerIntent = new Intent(owner.context, Player.class);
            Bundle extras = new Bundle();
            extras.putString("url", url);
            extras.putString("user", owner.currentFilm.getString("user"));
            extras.putString("header", owner.currentFilm.getString("header"));
            extras.putString("proxy", owner.currentFilm.getString("proxy"));
            extras.putString("cha_name", owner.filmNameText.getText().toString());
            extras.putString("isFilm", "1");
            extras.putString("url2", owner.currentFilm.getString("url2"));
            playerIntent.putExtras(extras);
            owner.startActivity(playerIntent);
        } catch (Exception ignored) { }
        // Same cleanup as the dismissal path, also reached after a failed launch.
        Raisia.interstitialAd = null;
        owner.awaitingPlayerReturn = true;
    }
}
