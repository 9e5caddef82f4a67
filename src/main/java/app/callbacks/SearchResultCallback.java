package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

import org.json.JSONObject;

/**
 * onErrorResponse only works when the callback is a SearchFilms, and onResponse only when it is a
 * Raisia. Any other type throws ClassCastException.
 */
public final class SearchResultCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final AppCompatActivity callback;

    public SearchResultCallback(AppCompatActivity callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The cast fails for any host other than SearchFilms.
        SearchFilms host = (SearchFilms) callback;

        host.dismissLoadingDialog();
        Toast.makeText(host.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }

    /** Marks in the preferences that the download was sent. */
    @Override
    public final void onResponse(JSONObject unused) {
        Raisia host = (Raisia) callback;

        SharedPreferences.Editor editor = host.prefs.edit();
        // apply() writes asynchronously, so the flag may not be on disk yet when this returns.
        editor.putLong("ISendDownload", 1L);
        editor.apply();
    }
}
