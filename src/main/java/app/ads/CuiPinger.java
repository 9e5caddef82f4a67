/*
 * Collects telemetry pings into a shared list builder and periodically uploads all of them as one
 * protobuf body over HTTP. The first recordPing call runs init, which makes the sampling decision,
 * captures the package name and version, and schedules this runnable at a fixed rate from a
 * flag-configured interval. run then calls sendPing whenever the list is not empty. The
 * per-process sampling result in the static cachedEnabled gates recording, scheduling and sending.
 * Every instance method is synchronized on this object, so recording and uploading on one instance
 * never interleave. The list is cleared after a successful send and after failure reason 3.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CuiPinger implements Runnable {
  public final Context context;
  public final VersionInfo clientInfo;
  public final AdCache adCache;
  /**
   * Holds pings between uploads: recordPing appends to it, run checks its count, and sendPing
   * builds, sends and clears it.
   */
  public final CuiPingListBuilder pingBuilder = CuiPingList.newBuilder();
  /**
   * Set to true on the first init call even when the process is not sampled, so init's setup is
   * attempted only once.
   */
  public boolean initialized = false;
  public String packageName;
  public int cuiVersion;

  public CuiPinger(
      Context context,
      VersionInfo clientInfo,
      AdCache adCache,
      CuiDependency bottomSheetBehavior) {
    this.context = context;
    this.clientInfo = clientInfo;
    this.adCache = adCache;
  }

  public final synchronized void recordPing(CuiPingEvent ping) {
    // The first recorded ping triggers setup, including scheduling of the periodic upload.
    if (!initialized) {
      init();
    }

    if (!isSampled()) {
      return;
    }

    if (ping == null) {
      return;
    }

    // keep the number of pending pings below the configured maximum
    if (((CuiPingList) pingBuilder.instance).getPingCount()
        >= ((Integer) client.Configuration.instance.flags.get(Flags.cuiMaxPingCount)).intValue()) {
      // A ping that arrives when the list is full is dropped and older pings are kept; for
      // example, with a configured maximum of 3 and 3 pings pending, the new one is discarded.
      return;
    }

    MessageBuilder pingBuilderLocal = pingBuilder;
    MessageBuilder adDataBuilder = CuiPing.newBuilder();
    MessageBuilder cuiDataBuilder = CuiPingData.newBuilder();
    // Every setter below is preceded by this same guard: when the builder is marked built,
    // copyOnWrite runs and the flag is cleared before the instance is changed.
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setEventType((CuiPingData) cuiDataBuilder.instance, ping.eventType);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setSuccess((CuiPingData) cuiDataBuilder.instance, ping.success);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setEventTime((CuiPingData) cuiDataBuilder.instance, ping.eventTimeMs);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.applyPlatformDefault((CuiPingData) cuiDataBuilder.instance);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setSdkVersion((CuiPingData) cuiDataBuilder.instance, clientInfo.versionString);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    // packageName and cuiVersion are set in init. Because the sampling result is cached, reaching
    // this point means init also passed its sampling check and filled them in.
    CuiPingData.setPackageName((CuiPingData) cuiDataBuilder.instance, packageName);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setOsVersion((CuiPingData) cuiDataBuilder.instance, Build.VERSION.RELEASE);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setApiLevel((CuiPingData) cuiDataBuilder.instance, Build.VERSION.SDK_INT);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setAdFormat((CuiPingData) cuiDataBuilder.instance, ping.adFormat);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setStatusCode((CuiPingData) cuiDataBuilder.instance, ping.statusCode);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setCuiVersion((CuiPingData) cuiDataBuilder.instance, cuiVersion);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setErrorCode((CuiPingData) cuiDataBuilder.instance, ping.errorCode);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setAdUnitId((CuiPingData) cuiDataBuilder.instance, ping.adUnitId);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setRequestId((CuiPingData) cuiDataBuilder.instance, ping.requestId);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setCacheKey((CuiPingData) cuiDataBuilder.instance, ping.cacheKey);

    // The impression id comes from the cached ad for the ping's cache key; a missing ad or a
    // missing identifier gives an empty string.
    CachedAd chosenAd = adCache.lookup(ping.cacheKey);
    String impressionId = (chosenAd == null || chosenAd.identifier == null) ? "" : chosenAd.identifier.toString();
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setImpressionId((CuiPingData) cuiDataBuilder.instance, impressionId);
    if (cuiDataBuilder.built) {
      cuiDataBuilder.copyOnWrite();
      cuiDataBuilder.built = false;
    }
    CuiPingData.setExtraInfo((CuiPingData) cuiDataBuilder.instance, ping.extraInfo);

    if (adDataBuilder.built) {
      adDataBuilder.copyOnWrite();
      adDataBuilder.built = false;
    }
    // The finished data message is nested in a CuiPing, which is then appended to the shared list.
    // Only this last step touches state that sendPing also uses.
    CuiPing.setCuiData((CuiPing) adDataBuilder.instance, (CuiPingData) cuiDataBuilder.build());
    if (pingBuilderLocal.built) {
      pingBuilderLocal.copyOnWrite();
      pingBuilderLocal.built = false;
    }
    CuiPingList.addPing((CuiPingList) pingBuilderLocal.instance, (CuiPing) adDataBuilder.build());
  }

  public final synchronized void init() {
    if (initialized) {
      return;
    }
    initialized = true;
    if (!isSampled()) {
      return;
    }
    packageName = util.DeviceInfo.getPackageName(context);
    cuiVersion = common.ApiAvailability.getApkVersion(context);

    // The integer flag value is used as both the initial delay and the period, so the first upload
    // attempt happens one interval after init.
    long interval = ((Integer) client.Configuration.instance.flags.get(Flags.cuiPingIntervalMs)).intValue();
    // The scheduled run method needs this object's lock, so an upload waits for any recordPing in
    // progress.
    AdExecutors.scheduled.scheduleAtFixedRate(this, interval, interval, TimeUnit.MILLISECONDS);
  }

  public final synchronized void sendPing() {
    try {
      String appId = (String) client.Configuration.instance.flags.get(Flags.cuiPingUrl);
      Map<String, String> headers = new HashMap<>();
      // All pending pings are serialized into one body. The list is cleared only after execute
      // returns without throwing, so pings are kept for the next run after most failed sends.
      byte[] body = ((CuiPingList) pingBuilder.build()).toByteArray();
      String contentType = "application/x-protobuf";
      HttpPingRequest request = new HttpPingRequest(appId, 60000, headers, body, contentType);
      Binder.getCallingUid();
      new HttpPingClient(context, clientInfo.versionString).execute(request);
      if (pingBuilder.built) {
        pingBuilder.copyOnWrite();
        pingBuilder.built = false;
      }
      CuiPingList.clearPings((CuiPingList) pingBuilder.instance);

    } catch (Exception e) {
      if (e instanceof HttpPingException) {
        int errorCode = ((HttpPingException) e).reason;
        // With failure reason 3, the pending pings are discarded without a report; any other
        // exception is reported and the pings stay for the next attempt.
        if (errorCode == 3) {
          if (pingBuilder.built) {
            pingBuilder.copyOnWrite();
            pingBuilder.built = false;
          }
          CuiPingList.clearPings((CuiPingList) pingBuilder.instance);
          return;
        }
      }

      runtime.AdRuntime.instance.reporter.reportException("CuiMonitor.sendCuiPing", e);
    }
  }

  /**
   * The first call makes at most one random draw. With the flag enabled and a sample rate of 0.1,
   * about one process in ten is sampled; with the flag off, no draw is made and the result is
   * false. Later calls return the cached answer.
   */
  public static synchronized boolean isSampled() {
    if (cachedEnabled == null) {
      boolean isEnabled = false;
      if ((Boolean) CuiFlags.enabled.get()) {
        double sampleRate = (Double) CuiFlags.sampleRate.get();
        double rand = Math.random();
        isEnabled = rand < sampleRate;
      }
      cachedEnabled = isEnabled;
    }
    return cachedEnabled;
  }

  // Sampling decision, made once per process.
  public static Boolean cachedEnabled;

  @Override
  public final synchronized void run() {
    if (!isSampled()) {
      return;
    }

    // Skips the network call when nothing has been recorded since the last clear.
    if (((CuiPingList) pingBuilder.instance).getPingCount() == 0) {
      return;
    }

    sendPing();
  }
}
