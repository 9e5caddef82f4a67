// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package common;

import android.content.Context;

public final class ApiAvailability {
    public static int getApkVersion(Context context) {
        return 0;
    }
}
