// Stand-in for ExoPlayer's Tracks (see Player): the track groups a source has.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;

public final class Tracks {
    private final ImmutableList<Group> groups;

    public Tracks(TrackGroup... groups) {
        ImmutableList.Builder<Group> builder = ImmutableList.builder();
        for (TrackGroup group : groups) {
            builder.add(new Group(group));
        }
        this.groups = builder.build();
    }

    public ImmutableList<Group> getGroups() {
        return groups;
    }

    public static final class Group {
        public final int length;
        private final TrackGroup mediaTrackGroup;

        Group(TrackGroup mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.length = mediaTrackGroup.length;
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public Format getTrackFormat(int trackIndex) {
            return mediaTrackGroup.getFormat(trackIndex);
        }

        /**
         * Always false here, since no track is ever selected; ExoPlayer reports the tracks its
         * selector chose.
         */
        public boolean isTrackSelected(int trackIndex) {
            return false;
        }
    }
}
