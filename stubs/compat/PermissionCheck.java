// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package compat;

import android.content.Context;

public final class PermissionCheck {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
