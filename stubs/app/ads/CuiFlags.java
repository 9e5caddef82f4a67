// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class CuiFlags {
    public static final RemoteFlag enabled = new RemoteFlag("gads:cui_monitoring_enabled", false);
    public static final RemoteFlag sampleRate = new RemoteFlag("gads:cui_monitoring_v2_sample_rate", 0.0);
}
