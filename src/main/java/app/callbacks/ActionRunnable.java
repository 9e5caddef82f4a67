package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player2;
import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SearchSeries;

/**
 * Deferred UI action. Kind 0 needs target to be an EpsActivity, kind 2 a Player2, kind 3 a
 * SearchSeries; any other kind needs a SearchFilms, or the cast throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final AppCompatActivity target;

    public ActionRunnable(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EpsActivity ctx = (EpsActivity) target;
                ctx.canToggleSubscribe = true;
                break;
            case 2:
                // Player2 hides its servers panel once the delay after a server pick is over.
                ((Player2) target).serversSpace.setVisibility(View.GONE);
                break;
            case 3:
                // SearchSeries opens the keyboard on its search field once the screen is up.
                SearchSeries series = (SearchSeries) target;
                ((InputMethodManager) series.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(series.searchInput, 0);
                break;
            default:
                SearchFilms ctx2 = (SearchFilms) target;
                InputMethodManager imm = (InputMethodManager) ctx2.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ctx2.searchInput, 0);
        }
    }
}
