package app.callbacks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.SearchFilms;

import base.PlaybackHost;

/**
 * Deferred UI action. Kind 0 needs target to be an EpsActivity; any other kind needs a
 * SearchFilms, or the cast throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final PlaybackHost target;

    public ActionRunnable(PlaybackHost target, int kind) {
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
            default:
                SearchFilms ctx2 = (SearchFilms) target;
                InputMethodManager imm = (InputMethodManager) ctx2.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ctx2.searchInput, 0);
        }
    }
}
