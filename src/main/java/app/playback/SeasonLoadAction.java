/*
 * Handles the seasons reply for a FavoriteActivity's current item, scores codecs against a Format
 * target, and as a task listener calls onLoadingChanged. The decrypted reply is split into a
 * seasons array and an episodes array, both stored on the activity. With more than one season the
 * activity refreshes its seasons list. Otherwise, the first season's episodes for the current item
 * are saved to shared preferences and EpsActivity is opened. Which type target must have depends
 * on the interface through which the object is called.
 */
package app.playback;

import com.android.volley.Response;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks3.Format;
import app.codec.CodecInfo;
import app.codec.CodecUtil;

public final class SeasonLoadAction implements app.util.TaskListeners.TaskListener, CodecUtil.ScoreProvider, Response.Listener {
    /**
     * A FavoriteActivity for onResponse and a Format for getScore; any other type makes the cast
     * throw.
     */
    public final Object target;

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onLoadingChanged();
    }

    public SeasonLoadAction(Object target) {
        this.target = target;
    }

    @Override
    public final void onResponse(Object obj) {
        FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
        JSONObject response = (JSONObject) obj;
        try {
            // A literal error reply only closes the dialog and shows the toast; nothing is stored.
            if (response.getString("res").equals("error")) {
                favoriteActivity.dismissLoadingDialog();
                Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog is closed before decryption; on failure the catch below closes it again.
            favoriteActivity.dismissLoadingDialog();
            JSONObject data = new JSONObject(Raisia.cipher.decrypt(response.getString("res")));
            // Both arrays are stored on the activity first, so refreshSeasonsList and the episode
            // filter below read them from there.
            favoriteActivity.seasonsJson = new JSONArray(data.getString("seasons"));
            favoriteActivity.episodesJson = new JSONArray(data.getString("eps"));
            // For example, 3 seasons refreshes the list and returns, while 1 or 0 seasons falls
            // through to the episode step.
            if (favoriteActivity.seasonsJson.length() > 1) {
                favoriteActivity.refreshSeasonsList();
                return;
            }
        } catch (Exception e) {
            favoriteActivity.dismissLoadingDialog();
            Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
            return;
        }
        // Errors in this block show the same toast as the block above. With no seasons,
        // getJSONObject(0) throws here and nothing opens.
        try {
            ArrayList episodes = new ArrayList<>();
            // Keeps episodes whose series_id equals the current item's id and whose season_id
            // equals the first season's id, compared as strings. With an empty episodes array the
            // loop never reads a season.
            for (int index = 0; index < favoriteActivity.episodesJson.length(); index++) {
                JSONObject episode = favoriteActivity.episodesJson.getJSONObject(index);
                if (episode.getString("series_id").equals(favoriteActivity.currentItem.getString("id")) && episode.getString("season_id").equals(favoriteActivity.seasonsJson.getJSONObject(0).getString("id"))) {
                    episodes.add(episode);
                }
            }
            // When nothing matches, no activity starts and no toast appears.
            if (episodes.size() > 0) {
                Intent intent = new Intent(favoriteActivity.activity, EpsActivity.class);
                Bundle bundle = new Bundle();
                // The bundle only flags takeEpssFromDisk as "1". The episode list travels through
                // SharedPreferences under the same key, as the list's toString, which reads as a
                // JSON array for JSONObject elements.
                bundle.putString("takeEpssFromDisk", "1");
                SharedPreferences.Editor editor = favoriteActivity.prefs.edit();
                editor.putString("takeEpssFromDisk", episodes.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new activity can read the value.
                editor.apply();
                bundle.putString("name", favoriteActivity.currentItem.getString("name"));
                bundle.putString("season", "");
                bundle.putString("image", favoriteActivity.currentItem.getString("image"));
                bundle.putString("series_id", favoriteActivity.currentItem.getString("id"));
                bundle.putString("season_id", favoriteActivity.seasonsJson.getJSONObject(0).getString("id"));
                intent.putExtras(bundle);
                favoriteActivity.startActivity(intent);
                favoriteActivity.hideDetailPanel();
            }
        } catch (Exception e) {
            Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final int getScore(Object obj) {
        boolean mimeTypeMatches;
        Format format = (Format) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        if (!codecInfo.mimeType.equals(format.sampleMimeType) && !codecInfo.mimeType.equals(CodecUtil.getAlternativeMimeType(format))) {
            mimeTypeMatches = false;
        } else {
            mimeTypeMatches = true;
        }
        if (!mimeTypeMatches || !codecInfo.isFormatSupported(format, false)) {
            return 0;
        }
        return 1;
    }
}
