// Placeholder for an internal of the media player library, under the name the app's code uses.
package v4;

public interface SourceEventSink {
    void onItemStateChanged(int itemId, CallbackHost.CallbackListener listener, int state);

    void onItemDataChanged(int itemId, CallbackHost.CallbackListener listener, LoadData data);
}
