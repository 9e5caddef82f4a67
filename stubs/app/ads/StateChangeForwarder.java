// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import android.media.Spatializer;

public final class StateChangeForwarder implements Spatializer.OnSpatializerStateChangedListener {
    public final SpatializationHost host;

    public StateChangeForwarder(SpatializationHost host) {
        this.host = host;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
