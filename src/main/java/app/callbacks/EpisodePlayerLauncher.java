/*
 * Opens the Player activity for an episode once an interstitial ad closes or fails to show. The
 * first source link, a "referer,<value>" header string and fields of the activity's current item
 * are packed into a Bundle. Afterwards the shared static ad is cleared and the activity's adShown
 * flag is set.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Starts the player for the current episode. onAdDismissedFullScreenContent() and onAdFailedToShowFullScreenContent() are identical, so either one launches it.
 */
public final class EpisodePlayerLauncher extends FullScreenContentCallback {

    /**
     * The activity's fields are read when the callback fires, not at construction, so currentItem
     * and titleView give whatever the activity holds when the ad ends.
     */
    public final EpsActivity activity;
    /**
     * Only element 0 is read; an empty array throws inside the try, and then no player starts.
     */
    public final String[] sources;
    public final String referer;

    public EpisodePlayerLauncher(EpsActivity activity, String[] sources, String referer) {
        this.activity = activity;
        this.sources = sources;
        this.referer = referer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {

            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", sources[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            // The player title joins the screen title and the item name, so "Show" and "Episode 3"
            // give "Show - Episode 3".
            String label = activity.titleView.getText().toString()
                    + " - " + activity.currentItem.getString("name");
            bundle.putString("cha_name", label);
            // isFilm is passed as the string "1", not as a boolean extra.
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // Any exception above, such as a missing JSON key, is swallowed, so this step still runs
        // when no player was opened. Clearing the static field stops the same ad from being shown
        // again.
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        try {

            Intent intent = new Intent(activity.self, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", sources[0]);
            bundle.putString("user", activity.currentItem.getString("user"));
            bundle.putString("header", "referer," + referer);
            bundle.putString("proxy", activity.currentItem.getString("proxy"));
            String label = activity.titleView.getText().toString()
                    + " - " + activity.currentItem.getString("name");
            bundle.putString("cha_name", label);
            bundle.putString("isFilm", "1");
            bundle.putString("url2", activity.currentItem.getString("url2"));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
        // This is the same reset as in onAdDismissedFullScreenContent(), and it runs even if the launch failed.
        Raisia.interstitialAd = null;
        activity.adShown = true;
    }
}
