// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import android.media.AudioAttributes;

public final class AudioAttributesHolder {
    public final Platform platform = new Platform();

    public Platform getPlatformAttributes() {
        return platform;
    }

    public static final class Platform {
        public AudioAttributes attributes;
    }
}
