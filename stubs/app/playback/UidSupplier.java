// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package app.playback;

import java.util.UUID;

public final class UidSupplier {
    public Object get() {
        return UUID.randomUUID().toString();
    }
}
