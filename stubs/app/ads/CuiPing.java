// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

public final class CuiPing {
    public CuiPingData data;

    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        builder.instance = new CuiPing();
        return builder;
    }

    public static void setCuiData(CuiPing ping, CuiPingData data) {
        ping.data = data;
    }
}
