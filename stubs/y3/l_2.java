// Placeholder for an internal of the media player library, under the name the app's code uses.
package y3;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] f(Uri uri, Map map);
}
