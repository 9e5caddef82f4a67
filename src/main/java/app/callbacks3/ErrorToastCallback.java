package app.callbacks3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.Raisia;

/**
 * Callback de error tipico (esconde el loading dialog y muestra el Toast
 * "حدث خطأ!"); tambien reenvia un valor del estado de reproduccion al oyente.
 */
public final class ErrorToastCallback implements app.util.TaskListeners.TaskListener, Response.ErrorListener {
    /**
     * Cast to PlaybackSnapshot in accept and to Raisia in onComplete; the owner must match the
     * interface in use.
     */
    public final Object owner;

    public ErrorToastCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object player) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) owner;
        ((PlayerEvents.ResultView) player).onDetailReported(snapshot.detail);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Raisia raisia = (Raisia) owner;
        // The loading dialog is hidden before the long error toast is shown.
        raisia.hideLoadingDialog();
        Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
