// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

import android.os.Bundle;

public interface BundleConvertible {
    interface Creator {
        BundleConvertible fromBundle(Bundle bundle);
    }
}
