// Placeholder for the media player library's listener-set event type: invoke is called once per listener.
package app.util;

public final class TaskListeners {
    public interface TaskListener {
        void invoke(Object listener);
    }
}
