// Placeholder for an internal of the media player library, under the name the app's code uses.
package b7;

import android.os.Bundle;

public final class b_2 {
    public static Object a(String key, Bundle bundle) {
        return bundle.get(key);
    }
}
