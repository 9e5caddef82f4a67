// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

public final class TaskBridge {
    public static final class PendingCall {
        public final Completion callback = new Completion();
    }

    public static final class Completion {
        public Object value;

        public void complete(Object value) {
            this.value = value;
        }
    }
}
