// Stand-in for ExoPlayer's MediaSource (see com.google.android.exoplayer2.Player): a media item
// and the data source factory that reads it.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public class MediaSource {
    public final MediaItem mediaItem;
    public final DataSource.Factory dataSourceFactory;

    public MediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }
}
