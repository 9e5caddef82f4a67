// Placeholder for an internal of the messaging library, under the name the app's code uses.
package topics;

import tasks.PendingTask;

public final class TopicClient {
    public PendingTask enqueue(TopicRequest request) {
        return new PendingTask();
    }

    public void commit() {
    }
}
