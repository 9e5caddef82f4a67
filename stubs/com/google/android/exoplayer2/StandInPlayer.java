// Part of the ExoPlayer stand-in (see Player): the player ExoPlayer.Builder builds. prepare()
// reads the media item through its data source on a background thread; later, on the main
// looper, the listeners hear READY with the tracks an HLS playlist lists (its variants), or IDLE
// when the source can't be read. Nothing is decoded or shown.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandInPlayer implements ExoPlayer {
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private MediaSource source;
    private boolean playWhenReady;
    private boolean released;
    private int state = STATE_IDLE;
    private int generation;
    private TrackSelectionParameters parameters = TrackSelectionParameters.DEFAULT;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        source = mediaSource;
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        source = new MediaSource(mediaItem, new DefaultHttpDataSource.Factory());
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public void prepare() {
        if (source == null || released) {
            return;
        }
        int prepared = ++generation;
        MediaSource preparing = source;
        moveTo(STATE_BUFFERING, null, prepared);
        new Thread(() -> {
            Tracks tracks;
            try {
                DataSource dataSource = preparing.dataSourceFactory.createDataSource();
                tracks = tracksOf(dataSource.load(preparing.mediaItem.uri));
            } catch (Exception e) {
                tracks = null;
            }
            Tracks loaded = tracks;
            // A failed read only drops back to IDLE, with no player error event as ExoPlayer would
            // raise.
            main.post(() -> moveTo(loaded == null ? STATE_IDLE : STATE_READY, loaded, prepared));
        }).start();
    }

    private void moveTo(int newState, Tracks tracks, int prepared) {
        if (released || prepared != generation) {
            return;
        }
        state = newState;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(newState);
        }
        if (newState == STATE_READY) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onTracksChanged(tracks);
                // The size and first frame are fixed reports sent on every READY, not measured
                // from a surface or a drawn frame.
                listener.onSurfaceSizeChanged(1280, 720);
                listener.onRenderedFirstFrame();
            }
        }
    }

    /** The video tracks a playlist names; a single unknown track for any other media. */
    private static Tracks tracksOf(String body) {
        List<Format> formats = new ArrayList<>();
        Matcher matcher = RESOLUTION.matcher(body);
        while (matcher.find()) {
            formats.add(new Format(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), "video/avc"));
        }
        if (formats.isEmpty()) {
            formats.add(new Format(-1, -1, null));
        }
        return new Tracks(new TrackGroup(formats.toArray(new Format[0])));
    }

    @Override
    public void play() {
        playWhenReady = true;
    }

    @Override
    public void pause() {
        playWhenReady = false;
    }

    @Override
    public boolean isPlaying() {
        // ExoPlayer also requires that no playback suppression reason is set.
        return playWhenReady && state == STATE_READY;
    }

    /**
     * Does nothing; ExoPlayer seeks to the default position of the current item.
     */
    @Override
    public void seekToDefaultPosition() {
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return parameters;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        // Stored only; no track selection follows from it, unlike ExoPlayer.
        this.parameters = parameters;
    }
}
