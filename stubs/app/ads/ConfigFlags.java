// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package app.ads;

public final class ConfigFlags {
    public static final Flag AD_ID_PERMISSION_CHECK = RemoteFlag.forBoolean("gads:ad_id_permission_check", false);
    public static final Flag ID_SIGNAL_OPTION = RemoteFlag.forBoolean("gads:id_signal_option", false);
    public static final Flag RUN_CALLS_ON_EXECUTOR = RemoteFlag.forBoolean("gads:run_calls_on_executor", false);
    public static final Flag AD_UNIT_CONFIG_LOOKUP = RemoteFlag.forBoolean("gads:ad_unit_config_lookup", false);
    public static final Flag DEFAULT_CONFIG_ENABLED = RemoteFlag.forBoolean("gads:default_config_enabled", false);
}
