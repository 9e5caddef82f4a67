// Stand-in for ExoPlayer's TrackSelectionOverride (see com.google.android.exoplayer2.Player).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final ImmutableList<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        // Unlike in ExoPlayer, indices outside the group don't throw.
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }
}
