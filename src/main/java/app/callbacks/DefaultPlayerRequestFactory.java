/*
 * Hands the player a fresh HTTP data source from the player's own factory on each call, adding no
 * headers; the factory field is read per call.
 */
package app.callbacks;

import com.google.android.exoplayer2.upstream.DataSource;
import com.mellenex.tv2.Player;

public final class DefaultPlayerRequestFactory implements DataSource.Factory {
    public final Player player;

    @Override
    public final DataSource createDataSource() {
        return this.player.httpDataSourceFactory.createDataSource();
    }

    public DefaultPlayerRequestFactory(Player player) {
        this.player = player;
    }
}
