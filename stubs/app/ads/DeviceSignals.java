// Placeholder for an internal of the mobile ads library, under the name the first-commit code uses.
package app.ads;

import android.content.Context;

public final class DeviceSignals {
    public DeviceSignals(Context context, DeviceState state) {
    }
}
