/*
 * Serves as one Volley listener for several screens. On error it closes the loading dialog of a
 * favorites or film-search screen and shows a long error toast. On success it treats the target as
 * a series-list screen, decrypts the response's "res" field and passes its "series" JSON on for
 * display.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;
import android.widget.Toast;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SeriesLists;

import org.json.JSONObject;

public final class CallbackHandler implements Response.ErrorListener, Response.Listener {
    /**
     * Selects the error branch: 0 for FavoriteActivity, any other value for SearchFilms;
     * onResponse does not read it.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.type) {
            case 0: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                activity.dismissLoadingDialog();
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                SearchFilms activity2 = (SearchFilms) this.target;
                activity2.dismissLoadingDialog();
                Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public final void onResponse(Object tokenObj) {
        SeriesLists activity = (SeriesLists) this.target;
        JSONObject response = (JSONObject) tokenObj;
        try {
            // A "res" of exactly "error" and a missing "res" key both end in showConnectionError;
            // a missing key does so through the outer catch.
            if (!response.getString("res").equals("error")) {
                activity.lastId = 0;
                String res = response.getString("res");
                try {
                    activity.showSeries(new JSONObject(Raisia.cipher.decrypt(res)).getString("series"));
                    // isLoading is cleared only after showSeries returns; on any failure it keeps
                    // its value and the connection error is shown instead.
                    activity.isLoading = false;
                } catch (Exception e) {
                    Log.e("yyyy", "error");
                    activity.showConnectionError();
                }
            } else activity.showConnectionError();
        } catch (Exception e) {
            activity.showConnectionError();
        }
    }

    public CallbackHandler(Object activity, int i) {
        this.type = i;
        this.target = activity;
    }
}
