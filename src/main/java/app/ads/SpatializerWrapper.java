/*
 * Wraps the platform Spatializer to report availability, enablement and whether a given track
 * format can be spatialized, and to forward spatializer state changes to one host. Whether an
 * immersive level is supported is captured once, at construction. addListener registers at most
 * one forwarder, which delivers events through a Handler on the given looper. removeListener
 * unregisters it and drops pending posts, after which addListener can register again.
 */
package app.ads;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

public final class SpatializerWrapper {

  public final Spatializer spatializer;
  public final boolean enabledImmersive;

  public Handler handler;
  public StateChangeForwarder stateListener;

  public SpatializerWrapper(Spatializer spatializer) {
    this.spatializer = spatializer;
    // Computed once in the constructor, so later changes to the immersive level are not reflected
    // in this field.
    enabledImmersive = spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
  }

  public static SpatializerWrapper create(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    // getSystemService can return null; in that case no wrapper is created and the caller gets
    // null.
    if (audioManager == null) {
      return null;
    }
    return new SpatializerWrapper(audioManager.getSpatializer());
  }

  public void addListener(SpatializationHost spatializationListener, Looper eventLooper) {
    // A second call while a listener is registered is ignored, and the first host and looper are
    // kept.
    if (stateListener == null && handler == null) {
      stateListener = new StateChangeForwarder(spatializationListener);
      handler = new Handler(eventLooper);
      // handler::post serves as the executor, so state changes run on the eventLooper thread.
      spatializer.addOnSpatializerStateChangedListener(handler::post, stateListener);
    }
  }

  public void removeListener() {
    if (stateListener == null || handler == null) {
      return;
    }
    spatializer.removeOnSpatializerStateChangedListener(stateListener);
    // Clears already posted callbacks, so a state change queued before removal does not reach the
    // host afterwards.
    handler.removeCallbacksAndMessages(null);
    handler = null;
    stateListener = null;
  }

  public boolean canBeSpatialized(AudioAttributesHolder audioAttributes, TrackFormat format) {
    // A 16-channel E-AC-3 JOC track is checked as 12 channels; every other format uses its own
    // channel count.
    int channelCount = "audio/eac3-joc".equals(format.sampleMimeType)
        && format.channelCount == 16
        ? 12
        : format.channelCount;

    AudioFormat.Builder audioFormatBuilder =
        new AudioFormat.Builder()
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(MediaUtil.channelMaskFor(channelCount));
    // A sample rate of -1 is not passed on, so the builder keeps its own default.
    if (format.sampleRate != -1) {
      audioFormatBuilder.setSampleRate(format.sampleRate);
    }
    // The probe always describes 16-bit PCM with the derived channel mask, together with the
    // platform form of the audio attributes.
    return spatializer.canBeSpatialized(audioAttributes.getPlatformAttributes().attributes, audioFormatBuilder.build());
  }

  public boolean isAvailable() {
    return spatializer.isAvailable();
  }

  public boolean isEnabled() {
    return spatializer.isEnabled();
  }

}
