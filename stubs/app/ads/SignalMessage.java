// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class SignalMessage {
    public long primary;
    public long secondary;

    public static void setPrimaryValue(SignalMessage message, long value) {
        message.primary = value;
    }

    public static void setSecondaryValue(SignalMessage message, long value) {
        message.secondary = value;
    }
}
