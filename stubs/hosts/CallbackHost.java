// Placeholder for an internal of the media player library, under the name the first-commit code uses.
package hosts;

public class CallbackHost {
    public void attach(Object value, CallbackListener listener) {
    }

    public interface CallbackListener {
    }
}
