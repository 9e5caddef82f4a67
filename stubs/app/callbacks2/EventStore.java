// Placeholder for an internal of the Firebase components and transport libraries, under the name the app's code uses.
package app.callbacks2;

import app.encoding.Encoding;

public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public interface Operation {
        Object apply(Object value);
    }
}
