// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

import android.os.Bundle;

public abstract class BundleableValue {
    public static final String TYPE_KEY = "0";

    public abstract Bundle toBundle();
}
