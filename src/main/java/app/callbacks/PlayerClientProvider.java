/*
 * ExoPlayer data source factory that defers each source to the player's httpDataSourceFactory,
 * adding no headers of its own.
 */
package app.callbacks;

import com.mellenex.tv2.Player;

import com.google.android.exoplayer2.upstream.DataSource;

public final class PlayerClientProvider implements DataSource.Factory {

    public final Player player;

    public PlayerClientProvider(Player player) {
        this.player = player;
    }

    @Override
    public final DataSource createDataSource() {
        return player.httpDataSourceFactory.createDataSource();
    }
}
