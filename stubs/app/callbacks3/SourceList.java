// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public class SourceList {
    public v4.SourceEventSink eventSink;

    public static final class ForwardingListener {
        public SourceList outer;
    }
}
