/*
 * Runs one of four small jobs chosen by kind: executing a player task, releasing a surface and its
 * texture, finishing the SearchFilms web view, or setting favoriteEnabled on SearchSeries.
 */
package app.callbacks3;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SearchSeries;

/**
 * Runnable compartido por varias tareas; {@code kind} elige cual se ejecuta.
 */
public final class DispatchRunnable implements Runnable {
    /** 0: tarea del reproductor, 1: liberar la superficie, 2: SearchFilms, resto: SearchSeries. */
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((PlayerTask) target).execute();
                return;
            }
            case 1: {
                // Listeners are told of the release only when a surface exists; the texture is
                // released before the surface, and both fields are nulled so a second run finds
                // nothing to release.
                u5.SurfaceOwner owner = (u5.SurfaceOwner) target;
                Surface surface = owner.surface;
                if (surface != null) {
                    for (u5.SurfaceOwner.SurfaceListener callback : owner.surfaceListeners) {
                        callback.onSurfaceReleased();
                    }
                }
                SurfaceTexture texture = owner.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                owner.surfaceTexture = null;
                owner.surface = null;
                return;
            }
            case 2: {
                SearchFilms activity = (SearchFilms) target;
                // pageReady is set before the web view is destroyed; if anything throws,
                // destroyWebView is called again so the view is still torn down.
                try {
                    activity.pageReady = true;
                    activity.destroyWebView();
                } catch (Exception e) {
                    activity.destroyWebView();
                }
                return;
            }
            default: {
                ((SearchSeries) target).favoriteEnabled = true;
                return;
            }
        }
    }
}
