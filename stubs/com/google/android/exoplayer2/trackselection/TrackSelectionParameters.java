// Stand-in for ExoPlayer's TrackSelectionParameters (see com.google.android.exoplayer2.Player):
// the track overrides set on a player.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TrackSelectionParameters {
    public static final TrackSelectionParameters DEFAULT = new TrackSelectionParameters(new LinkedHashMap<>());
    public final ImmutableMap<TrackGroup, TrackSelectionOverride> overrides;

    private TrackSelectionParameters(Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.overrides = ImmutableMap.copyOf(overrides);
    }

    public Builder buildUpon() {
        return new Builder(overrides);
    }

    public static final class Builder {
        private final Map<TrackGroup, TrackSelectionOverride> overrides;

        Builder(Map<TrackGroup, TrackSelectionOverride> overrides) {
            this.overrides = new LinkedHashMap<>(overrides);
        }

        /** Replaces any override of a video track group with this one. */
        public Builder setOverrideForType(TrackSelectionOverride override) {
            // Every override is dropped, whatever its track type; ExoPlayer removes only those of
            // this override's type.
            overrides.clear();
            overrides.put(override.mediaTrackGroup, override);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(overrides);
        }
    }
}
