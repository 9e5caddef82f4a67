/*
 * Reacts to failures and results for several screens, with `kind` choosing the screen and `target`
 * holding the object of the matching type. `invoke` pushes a holder's owner content into a
 * ResultView. `onErrorResponse` handles Volley failures. For AddURL it retries once through
 * `fetchConfig`. The other screens close their loading UI and show an error toast.
 */
package app.callbacks3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mellenex.tv2.AddURL;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.SearchFilms;

import app.util.TaskListeners.TaskListener;

public final class ErrorRetryListener implements TaskListener, Response.ErrorListener {
    /**
     * Used by `onErrorResponse` only: 1 means AddURL, 2 EpsActivity, 3 FilmActivityTrend, any
     * other value SearchFilms. If `target` is of another type, the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    @Override
    public final void invoke(Object obj) {
        // In this role `target` must be a ContentOwner.OwnerHolder and `obj` a ResultView. `kind`
        // is not read here.
        ContentOwner.OwnerHolder holder = (ContentOwner.OwnerHolder) this.target;
        ((ResultViews.ResultView) obj).setContent(holder.owner.content);
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        // kind selects the screen whose request failed
        switch (this.kind) {
            case 1 :
                AddURL addUrl = (AddURL) this.target;

                // retry the request once, then report the error
                if (!addUrl.pending) {
                    // The flag is set before the retry, so a failure of the retried request takes
                    // the toast branch. Nothing here resets it, so every later failure also
                    // toasts.
                    addUrl.pending = true;
                    // The retry passes `encryptedFallback` to `fetchConfig`.
                    addUrl.fetchConfig(addUrl.encryptedFallback);
                } else {
                    Toast.makeText(addUrl.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
                }
                return;
            case 2 :
                EpsActivity episodes = (EpsActivity) this.target;
                // These screens close their loading dialog, and the toast shows each time.
                episodes.hideLoading();
                Toast.makeText(episodes.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            case 3 :
                FilmActivityTrend trend = (FilmActivityTrend) this.target;
                trend.dismissProgress();
                Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            // Any kind outside 1 to 3, including 0 or a negative value, is treated as SearchFilms.
            default:
                SearchFilms search = (SearchFilms) this.target;
                search.dismissLoadingDialog();
                Toast.makeText(search.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
    public ErrorRetryListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
