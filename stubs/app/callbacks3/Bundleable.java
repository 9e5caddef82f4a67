// Placeholder for the media player library's bundle-backed value type and its creator.
package app.callbacks3;

import android.os.Bundle;

public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
