/*
 * Handles SearchSeries' seasons reply. It closes the loading dialog, decrypts "res" with
 * Raisia.cipher, and stores the "seasons" and "eps" arrays on the screen. More than one season
 * hands over to showSeasons. With one season, the episodes of seriesInfo's series in that season
 * are saved under takeEpssFromDisk in activity.prefs. EpsActivity then starts with the flag "1"
 * and the series' name, image and ids.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchSeries;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seasons of the series chosen on SearchSeries: more than one shows the season list;
 * otherwise the first season's episodes open in EpsActivity, handed over through the "app"
 * preferences.
 */
public final class SeasonsResponseListener implements Response.Listener<JSONObject> {
    public final int kind;
    public final SearchSeries activity;

    public SeasonsResponseListener(int kind, SearchSeries activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // loadingDialog may be null, so it is checked before dismissing; this runs before any
        // parsing, so even a bad reply closes it.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            // The literal "error" is the failure marker; anything else goes to decryption.
            if (response.getString("res").equals("error")) {
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject data = new JSONObject(Raisia.cipher.decrypt(response.getString("res")));
            activity.seasonsArray = new JSONArray(data.getString("seasons"));
            activity.episodesArray = new JSONArray(data.getString("eps"));
            // Both arrays are stored before branching, so showSeasons and the single-season path
            // see the same data.
            if (activity.seasonsArray.length() > 1) {
                activity.showSeasons();
                return;
            }
            // An empty seasons array throws here, and the catch shows the error toast.
            String seasonId = activity.seasonsArray.getJSONObject(0).getString("id");
            ArrayList<JSONObject> episodes = new ArrayList<>();
            for (int i = 0; i < activity.episodesArray.length(); i++) {
                JSONObject episode = activity.episodesArray.getJSONObject(i);
                // Both ids are compared as strings; an episode missing either key throws and
                // aborts the whole reply.
                if (episode.getString("series_id").equals(activity.seriesInfo.getString("id")) && episode.getString("season_id").equals(seasonId)) {
                    episodes.add(episode);
                }
            }
            // Zero matches opens nothing and shows no message.
            if (episodes.size() > 0) {
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The list text from ArrayList.toString is [{...}, {...}], which is a valid JSON
                // array.
                editor.putString("takeEpssFromDisk", episodes.toString());
                editor.apply();
                Bundle bundle = new Bundle();
                bundle.putString("takeEpssFromDisk", "1");
                bundle.putString("name", activity.seriesInfo.getString("name"));
                bundle.putString("season", "");
                bundle.putString("image", activity.seriesInfo.getString("image"));
                bundle.putString("series_id", activity.seriesInfo.getString("id"));
                bundle.putString("season_id", seasonId);
                activity.startActivity(new Intent(activity.activity, EpsActivity.class).putExtras(bundle));
                activity.hideDetails();
            }
        } catch (Exception e) {
            Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
