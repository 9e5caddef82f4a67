package app.callbacks3;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.SeriesLists;

/**
 * Callback compartido: completa una llamada pendiente, reenvia un valor del
 * estado de reproduccion al oyente o muestra el error de conexion en
 * {@link SeriesLists}, segun la interfaz por la que se invoque.
 */
public final class ActivityCallback implements app.util.TaskListeners.TaskListener, s7.CompletionListener, Response.ErrorListener {
    /**
     * The owner is cast to a different type in each method, so it must match the interface the
     * instance is used through, or the cast throws ClassCastException.
     */
    public final Object owner;

    public ActivityCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(s7.AsyncResult event) {
        messaging.internal.TaskBridge.PendingCall pendingCall = (messaging.internal.TaskBridge.PendingCall) owner;
        // Completes the pending call with null; the event itself is never read.
        pendingCall.callback.complete(null);
    }

    @Override
    public final void invoke(Object result) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) owner;
        ((PlayerEvents.ResultView) result).onDetailChanged(snapshot.detail);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The owner must be a SeriesLists when this is used as a TaskListener.
        SeriesLists seriesLists = (SeriesLists) owner;
        seriesLists.showConnectionError();
    }
}
