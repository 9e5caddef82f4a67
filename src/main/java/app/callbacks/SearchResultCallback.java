package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

/**
 * c() only works when the callback is a SearchFilms, and g() only when it is a Raisia. Any other
 * type throws ClassCastException.
 */
public final class SearchResultCallback implements x1.q_2.b_2, x1.q_2.a_2 {

    public final f.g_2 callback;

    public SearchResultCallback(f.g_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void c() {
        // The cast fails for any host other than SearchFilms.
        SearchFilms host = (SearchFilms) callback;

        host.dismissLoadingDialog();
        Toast.makeText(host.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }

    /** Marks in the preferences that the download was sent. */
    @Override
    public final void g(Object unused) {
        Raisia host = (Raisia) callback;

        SharedPreferences.Editor editor = host.prefs.edit();
        // apply() writes asynchronously, so the flag may not be on disk yet when this returns.
        editor.putLong("ISendDownload", 1L);
        editor.apply();
    }
}
