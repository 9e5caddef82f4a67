/*
 * Closes SearchSeries' loading dialog, when there is one, and shows the error toast when the
 * seasons request fails; kind is never read.
 */
package app.responses;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.SearchSeries;

/** A failed seasons request of SearchSeries: the loading dialog closes and an error shows. */
public final class SeasonsErrorListener implements Response.ErrorListener {
    public final int kind;
    public final SearchSeries activity;

    public SeasonsErrorListener(int kind, SearchSeries activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Null check kept as in the success listener, since the dialog may not exist.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
