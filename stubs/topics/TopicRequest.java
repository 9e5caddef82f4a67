// Placeholder for an internal of the messaging library, under the name the app's code uses.
package topics;

public final class TopicRequest {
    public final String operation;
    public final String topic;

    public TopicRequest(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
