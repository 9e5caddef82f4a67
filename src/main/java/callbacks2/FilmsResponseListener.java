package callbacks2;

import com.android.volley.Response;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.SeriesListsTrend;

import org.json.JSONObject;

/**
 * The first page of a trend list. Kind 3 is SeriesListsTrend, any other kind FilmActivityTrend:
 * the encrypted "res" is shown, and "error" or a malformed reply shows the connection error.
 */
public final class FilmsResponseListener implements Response.Listener<JSONObject> {
    public final int kind;
    public final Object target;

    public FilmsResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (kind == 3) {
            SeriesListsTrend trend = (SeriesListsTrend) target;
            try {
                if (!response.getString("res").equals("error")) {
                    trend.onFilmsResponse(response.getString("res"));
                } else {
                    trend.showError();
                }
            } catch (Exception e) {
                trend.showError();
            }
            return;
        }
        FilmActivityTrend trend = (FilmActivityTrend) target;
        try {
            if (!response.getString("res").equals("error")) {
                trend.onFilmsResponse(response.getString("res"));
            } else {
                trend.showError();
            }
        } catch (Exception e) {
            trend.showError();
        }
    }
}
