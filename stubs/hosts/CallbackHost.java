// Placeholder for an internal of the media player library, under the name the app's code uses.
package hosts;

public class CallbackHost {
    public void attach(Object value, CallbackListener listener) {
    }

    public interface CallbackListener {
    }
}
