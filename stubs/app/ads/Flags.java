// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class Flags {
    public static final RemoteFlag cuiMaxPingCount = new RemoteFlag("gads:cui_monitoring_max_ping_count", 10);
    public static final RemoteFlag cuiPingIntervalMs = new RemoteFlag("gads:cui_monitoring_interval_ms", 300000);
    public static final RemoteFlag cuiPingUrl = new RemoteFlag("gads:cui_monitoring_url", "");
    public static final BooleanFlag useSecondaryPingTarget = new BooleanFlag("gads:use_secondary_ping_target", false);
}
