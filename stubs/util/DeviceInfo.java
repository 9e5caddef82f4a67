// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package util;

import android.content.Context;

public final class DeviceInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
