package app.callbacks;

import android.os.Bundle;

import com.mellenex.tv2.Player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Builds a fresh data source for each createDataSource() call, adding one request header taken from the
 * "header" extra.
 */
public final class PlayerHeaderProvider implements DataSource.Factory {

    public final Player player;
    public final Bundle headers;

    @Override
    public final DataSource createDataSource() {
        DefaultHttpDataSource dataSource = player.httpDataSourceFactory.createDataSource();
        String key = headers.getString("header").split(",")[0];
        String value = headers.getString("header").split(",")[1];
        dataSource.setRequestProperty(key, value);

        return dataSource;
    }

    public PlayerHeaderProvider(Player player, Bundle headers) {
        this.player = player;
        this.headers = headers;
    }
}
