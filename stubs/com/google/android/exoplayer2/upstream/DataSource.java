// Stand-in for ExoPlayer's DataSource (see com.google.android.exoplayer2.Player): reads a URI's
// whole body as text.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    String load(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
