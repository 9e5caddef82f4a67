// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.playback;

import java.util.UUID;

public final class UidSupplier {
    public Object get() {
        return UUID.randomUUID().toString();
    }
}
