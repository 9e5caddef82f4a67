// Placeholder for an internal of the messaging library, under the name the app's code uses.
package messaging.internal;

public final class InstanceIdClient {
}
