/*
 * Gathers unrelated callbacks in one stateless object. It forwards a format change to a
 * PlaybackListener as three calls, rebuilds a VideoColorInfo from a Bundle, and acts as an
 * extractors factory that supplies no extractors. Neither constructor keeps any state, so every
 * instance behaves the same.
 */
package app.playback;

import com.android.volley.Response;
import android.net.Uri;
import android.os.Bundle;


import java.util.Map;

import org.json.JSONObject;

import app.callbacks3.Bundleable;
import app.callbacks3.Format;
import app.decoder.DecoderReuseInfo;
import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;
import app.video.VideoColorInfo;

public final class NoOpTrackAction implements app.util.TaskListeners.TaskListener, ExtractorsFactory, Response.Listener, Bundleable.Creator {
    public NoOpTrackAction() {
    }

    public NoOpTrackAction(PlaybackListener.EventTime eventTime, Format format, DecoderReuseInfo reuseInfo) {
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onInputFormatChanged();
        listener.onDecoderInputFormatChanged();
        listener.onDecoderReused();
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Each missing int key falls back to -1. Bundle.getByteArray returns null when the HDR
        // static info key is absent.
        return new VideoColorInfo(bundle.getInt(VideoColorInfo.KEY_COLOR_SPACE, -1), bundle.getInt(VideoColorInfo.KEY_COLOR_RANGE, -1),
                bundle.getInt(VideoColorInfo.KEY_COLOR_TRANSFER, -1), bundle.getByteArray(VideoColorInfo.KEY_HDR_STATIC_INFO));
    }

    public Extractor[] getNoSources() {
        // A new zero-length array is returned on each call, so createExtractors yields no
        // extractors for any URI or map.
        return new Extractor[0];
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return getNoSources();
    }
}
