// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.ads;

import java.io.IOException;

public class SourceException extends IOException {
    public final int reason;

    public SourceException(int reason) {
        this.reason = reason;
    }

    public SourceException(int reason, IOException cause) {
        super(cause);
        this.reason = reason;
    }

    public SourceException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public SourceException(int reason, String message, IOException cause) {
        super(message, cause);
        this.reason = reason;
    }
}
