// Placeholder for an internal of the media player library, under the name the app's code uses.
package u5;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;

public final class SurfaceOwner {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final ArrayList<SurfaceListener> surfaceListeners = new ArrayList<>();

    public interface SurfaceListener {
        void onSurfaceReleased();
    }
}
