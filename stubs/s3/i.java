// Placeholder for an internal of the media player library, under the name the app's code uses.
package s3;

import android.os.Bundle;

public interface i {
    interface a_2 {
        i d(Bundle bundle);
    }
}
