/*
 * A Volley JSON listener for a series' seasons. It decrypts "res" and stores the seasons and
 * episodes arrays on Raisia. With more than one season it hands off to Raisia.showSeasons;
 * otherwise it filters the episodes of the single season and starts EpsActivity.
 */
package listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seasons of the series opened on Raisia: more than one shows the season list; otherwise the
 * first season's episodes open in EpsActivity, handed over through the "app" preferences.
 */
public final class SeasonsResponseListener implements Response.Listener<JSONObject> {
    public final int kind;
    public final Raisia raisia;

    public SeasonsResponseListener(int kind, Raisia raisia) {
        this.kind = kind;
        this.raisia = raisia;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Hidden first, so the dialog closes on every outcome, the "error" reply included.
        raisia.hideLoadingDialog();
        try {
            if (response.getString("res").equals("error")) {
                Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject data = new JSONObject(Raisia.cipher.decrypt(response.getString("res")));
            // Both fields hold JSON arrays encoded as strings, so each one is parsed a second
            // time.
            raisia.seasons = new JSONArray(data.getString("seasons"));
            raisia.episodes = new JSONArray(data.getString("eps"));
            // With no season at all, getJSONObject(0) below throws and the catch shows the error
            // toast.
            if (raisia.seasons.length() > 1) {
                raisia.showSeasons();
                return;
            }
            String seasonId = raisia.seasons.getJSONObject(0).getString("id");
            ArrayList<JSONObject> episodes = new ArrayList<>();
            for (int i = 0; i < raisia.episodes.length(); i++) {
                JSONObject episode = raisia.episodes.getJSONObject(i);
                // An episode is kept only when both ids match as strings. For series "5" and
                // season "12", an episode with series_id "5" and season_id "13" is dropped.
                if (episode.getString("series_id").equals(raisia.currentSeries.getString("id")) && episode.getString("season_id").equals(seasonId)) {
                    episodes.add(episode);
                }
            }
            // When no episode matches, nothing opens and no message is shown.
            if (episodes.size() > 0) {
                SharedPreferences.Editor editor = raisia.prefs.edit();
                // ArrayList.toString joins each JSONObject's JSON text with ", " inside brackets,
                // which reads back as a JSON array. apply() updates the in-memory preferences at
                // once, before the write reaches disk.
                editor.putString("takeEpssFromDisk", episodes.toString());
                editor.apply();
                Bundle bundle = new Bundle();
                // Only this flag travels in the extras; the episode list itself stays in the
                // preferences.
                bundle.putString("takeEpssFromDisk", "1");
                bundle.putString("name", raisia.currentSeries.getString("name"));
                bundle.putString("season", "");
                bundle.putString("image", raisia.currentSeries.getString("image"));
                bundle.putString("series_id", raisia.currentSeries.getString("id"));
                bundle.putString("season_id", seasonId);
                raisia.startActivity(new Intent(raisia.context, EpsActivity.class).putExtras(bundle));
                raisia.hideSeriesDetail();
            }
        } catch (Exception e) {
            // Any decrypt, parse or missing-key failure ends here with the error toast.
            raisia.hideLoadingDialog();
            Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
