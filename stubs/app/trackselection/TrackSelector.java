// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.trackselection;

import android.os.Bundle;
import app.callbacks3.BundleConvertible;

public final class TrackSelector {
    public static final class Parameters implements BundleConvertible {
        public static final Parameters DEFAULT = new Parameters(new Builder(new Bundle()));

        public Parameters(Builder builder) {
        }

        public static final class Builder {
            public Builder(Bundle bundle) {
            }
        }
    }
}
