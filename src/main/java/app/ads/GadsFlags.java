/*
 * Holds three boolean remote flags, each keyed by a string. failInvalidAdSize defaults to true;
 * the other two default to false.
 */
package app.ads;

public final class GadsFlags {
  public static final RemoteFlag adapterInitRedButton =
      RemoteFlag.forBoolean("gads:adapter_initialization:red_button", false);

  public static final RemoteFlag failInvalidAdSize =
      RemoteFlag.forBoolean("gads:adaptive_banner:fail_invalid_ad_size", true);

  public static final RemoteFlag signalAdaptersRedButton =
      RemoteFlag.forBoolean("gads:signal_adapters:red_button", false);
}
