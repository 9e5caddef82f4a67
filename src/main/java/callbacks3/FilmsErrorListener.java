package callbacks3;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.SeriesListsTrend;

/**
 * A failed first page of a list: the screen shows its connection error. Kind 2 is FilmActivity,
 * kind 3 SeriesListsTrend, any other kind FilmActivityTrend.
 */
public final class FilmsErrorListener implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public FilmsErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 2:
                ((FilmActivity) target).showErrorConnect();
                return;
            case 3:
                ((SeriesListsTrend) target).showError();
                return;
            default:
                ((FilmActivityTrend) target).showError();
        }
    }
}
