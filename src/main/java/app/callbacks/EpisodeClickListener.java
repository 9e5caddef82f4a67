/*
 * Handles a tap on an episode tile by storing its JSON as the activity's current item and then
 * choosing one of three paths: play directly, load the episode page in a web view, or fetch a play
 * url. Any JSON lookup failure is swallowed, so a tile with a missing key does nothing visible,
 * though the current item has already been replaced.
 */
package app.callbacks;

import android.view.View;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Raisia;

import org.json.JSONObject;

/**
 * Click listener for an episode tile: plays the episode when it already has a usable url,
 * otherwise loads its page.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final EpsActivity.EpisodeAdapter owner;
    public final JSONObject json;

    public EpisodeClickListener(EpsActivity.EpisodeAdapter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void onClick(View v) {
        try {
            owner.activity.currentItem = json;
            // Together the clauses accept a non-null url other than "none" whenever down_quality
            // is not the string "null"; e.g. url "x" with down_quality "close" plays locally,
            // while a missing down_quality key throws and is caught.
            boolean playLocal = (!json.isNull("url") && !json.getString("url").equals("none") && !json.getString("down_quality").equals("null"))
                    || (!json.isNull("url") && !json.getString("url").equals("none") && json.getString("down_quality").equals("close"));
            if (playLocal) {
                owner.activity.playEpisode();
            } else if (Raisia.isSettingThree) {
                owner.activity.loadPageWithWebView(json.getString("id"), json.getString("main_url"));
            } else {
                owner.activity.fetchPlayUrl(json.getString("id"), json.getString("main_url"));
            }
        } catch (Exception ignored) { }
    }
}
