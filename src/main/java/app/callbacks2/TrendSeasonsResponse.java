/*
 * Handles SeriesListsTrend's seasons reply. After closing the loading dialog, it decrypts "res"
 * with Raisia.cipher and stores the parsed "seasons" and "eps" arrays on the screen. With more
 * than one season the screen's season list takes over. With one season, the episodes matching the
 * selected series and that season are written under takeEpssFromDisk in trend.prefs. EpsActivity
 * is then started with takeEpssFromDisk set to "1".
 */
package app.callbacks2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SeriesListsTrend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seasons of the series chosen on SeriesListsTrend: more than one shows the season list;
 * otherwise the first season's episodes open in EpsActivity, handed over through the "app"
 * preferences as the other list screens do.
 */
public final class TrendSeasonsResponse implements Response.Listener<JSONObject> {
    public final SeriesListsTrend trend;

    public TrendSeasonsResponse(SeriesListsTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (trend.loadingDialog != null) {
            trend.loadingDialog.dismiss();
        }
        try {
            // A literal "error" in res is the failure marker; any other value is treated as
            // ciphertext.
            if (response.getString("res").equals("error")) {
                Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject data = new JSONObject(Raisia.cipher.decrypt(response.getString("res")));
            trend.seasonsArray = new JSONArray(data.getString("seasons"));
            trend.episodesArray = new JSONArray(data.getString("eps"));
            // Both arrays are set on trend before this branch, so they are in place whichever path
            // follows.
            if (trend.seasonsArray.length() > 1) {
                trend.showSeasons();
                return;
            }
            // With zero seasons, getJSONObject(0) throws and the catch shows the error toast.
            String seasonId = trend.seasonsArray.getJSONObject(0).getString("id");
            ArrayList<JSONObject> episodes = new ArrayList<>();
            for (int i = 0; i < trend.episodesArray.length(); i++) {
                JSONObject episode = trend.episodesArray.getJSONObject(i);
                // An episode is kept only when both ids match. The ids are compared as strings, so
                // "7" and "07" differ.
                if (episode.getString("series_id").equals(trend.selectedSeries.getString("id")) && episode.getString("season_id").equals(seasonId)) {
                    episodes.add(episode);
                }
            }
            // When no episode matches, nothing opens and no message shows; the dialog is already
            // closed.
            if (episodes.size() > 0) {
                SharedPreferences.Editor editor = trend.prefs.edit();
                // ArrayList.toString joins each JSONObject's text as [{...}, {...}], which is
                // valid JSON array text.
                editor.putString("takeEpssFromDisk", episodes.toString());
                editor.apply();
                Bundle bundle = new Bundle();
                bundle.putString("takeEpssFromDisk", "1");
                bundle.putString("name", trend.selectedSeries.getString("name"));
                // season is passed empty on this single-season path.
                bundle.putString("season", "");
                bundle.putString("image", trend.selectedSeries.getString("image"));
                bundle.putString("series_id", trend.selectedSeries.getString("id"));
                bundle.putString("season_id", seasonId);
                trend.startActivity(new Intent(trend.activity, EpsActivity.class).putExtras(bundle));
                trend.hideDetails();
            }
        } catch (Exception e) {
            Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
