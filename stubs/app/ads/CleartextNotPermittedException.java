// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import java.io.IOException;

public final class CleartextNotPermittedException extends ErrorCodeIOException {
    public CleartextNotPermittedException(IOException cause) {
        super("Cleartext HTTP traffic not permitted", cause, 2007, 1);
    }
}
