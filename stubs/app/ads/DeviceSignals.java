// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

import android.content.Context;

public final class DeviceSignals {
    public DeviceSignals(Context context, DeviceState state) {
    }
}
