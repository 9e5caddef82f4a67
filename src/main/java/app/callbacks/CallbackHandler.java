package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SeriesLists;

import org.json.JSONObject;

public final class CallbackHandler implements x1.q_2.a_2, x1.q_2.b_2 {
    public final int type;
    public final f.g_2 target;

    @Override
    public final void c() {
        switch (this.type) {
            case 0: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                int i = FavoriteActivity.DEFAULT_VALUE;
                activity.dismissLoadingDialog();
                Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                SearchFilms activity2 = (SearchFilms) this.target;
                int i2 = SearchFilms.BASE_MODE;
                activity2.dismissLoadingDialog();
                Toast.makeText(activity2.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public final void g(Object tokenObj) {
        SeriesLists activity = (SeriesLists) this.target;
        JSONObject response = (JSONObject) tokenObj;
        String seriesId = SeriesLists.sharedSeriesId;
        try {
            if (!response.getString("res").equals("error")) {
                activity.nextPageId = 0;
                String res = response.getString("res");
                try {
                    activity.showFilms(new JSONObject(Raisia.cipher.decrypt(res)).getString("series"));
                    activity.isLoading = false;
                } catch (Exception e) {
                    Log.e("yyyy", "error");
                }
            } else activity.showConnectionError();
        } catch (Exception e) {
            activity.showConnectionError();
        }
    }

    public CallbackHandler(f.g_2 activity, int i) {
        this.type = i;
        this.target = activity;
    }
}
