package app.callbacks;

import android.widget.Toast;

import com.mellenex.tv2.FavoriteActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for {@link FavoriteActivity}: dismisses the loading dialog and shows "حدث خطأ!"
 * (an error occurred).
 */
public final class FavoriteErrorCallback implements Response.ErrorListener {
    public final Object activity;

    public FavoriteErrorCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The stored object must be a FavoriteActivity, or this cast throws.
        FavoriteActivity activity = (FavoriteActivity) this.activity;
        activity.dismissLoadingDialog();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
