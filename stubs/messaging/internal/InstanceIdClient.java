// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package messaging.internal;

public final class InstanceIdClient {
}
