/*
 * Handles network outcomes for several screens, chosen by the kind and target fields. Errors are
 * routed by kind to a FilmActivity, FilmActivityTrend or Raisia target. A success always treats
 * the target as a FavoriteActivity, decrypts the reply and plays the first film it lists. As a
 * task listener it only calls onRendererEvent.
 */
package app.playback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Raisia;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultHandlerAction implements app.util.TaskListeners.TaskListener, Response.Listener, Response.ErrorListener {
    /**
     * Selects the error branch: 2 for FilmActivity, 3 for FilmActivityTrend, and any other value
     * for Raisia. The target must have that type, or the cast throws.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 2:
                FilmActivity filmActivity = (FilmActivity) this.target;
                filmActivity.showErrorConnect();
                break;
            case 3:
                FilmActivityTrend filmActivityTrend = (FilmActivityTrend) this.target;
                filmActivityTrend.dismissProgress();
                        Toast.makeText(filmActivityTrend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                break;
            default:
                Raisia raisia = (Raisia) this.target;
                raisia.hideLoadingDialog();
                Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public ResultHandlerAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onRendererEvent();
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast ignores kind, so a success callback needs a FavoriteActivity target.
        FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
        JSONObject response = (JSONObject) obj;
        try {
            // A literal "error" in res is treated as failure; any other value is decrypted through
            // Raisia.cipher and parsed as JSON.
            if (response.getString("res").equals("error")) {
                favoriteActivity.dismissLoadingDialog();
                Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
            } else {
                JSONObject data = new JSONObject(Raisia.cipher.decrypt(response.getString("res")));
                // films is itself a JSON string that is parsed as an array; its first element
                // becomes the current item before playSelectedItem runs.
                favoriteActivity.currentItem = new JSONArray(data.getString("films")).getJSONObject(0);
                favoriteActivity.dismissLoadingDialog();
                favoriteActivity.playSelectedItem();
            }
        } catch (Exception e) {
            favoriteActivity.dismissLoadingDialog();
            Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
