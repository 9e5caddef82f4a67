// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

import payloads.Payload;

public final class ResultViews {
    public interface ResultView {
        void setContent(Object content);

        void acceptPayload(Payload payload);
    }
}
