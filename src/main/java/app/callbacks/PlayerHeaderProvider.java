package app.callbacks;

import android.os.Bundle;

import com.mellenex.tv2.Player;

import media.HttpStreamSource;
import media.RequestHeaders;
import media.StreamSource;

/**
 * Builds a fresh data source for each create() call, adding one request header taken from the
 * "header" extra.
 */
public final class PlayerHeaderProvider implements StreamSource.Factory {

    public final Player player;
    public final Bundle headers;

    @Override
    public final StreamSource create() {
        Player player = this.player;
        Bundle headers = this.headers;
        HttpStreamSource dataSource = player.httpDataSourceFactory.create();
        String key = headers.getString("header").split(",")[0];
        String value = headers.getString("header").split(",")[1];
        key.getClass();
        value.getClass();
        RequestHeaders headerMap = dataSource.requestProperties;

        // Drop the cached snapshot so the new header is picked up.
        synchronized (headerMap) {
            headerMap.snapshot = null;
            headerMap.headers.put(key, value);
        }

        return dataSource;
    }

    public PlayerHeaderProvider(Player player, Bundle headers) {
        this.player = player;
        this.headers = headers;
    }
}
