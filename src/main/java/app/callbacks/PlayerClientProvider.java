package app.callbacks;

import com.mellenex.tv2.Player;

import media.StreamSource;

/**
 * Returns a data source from the player's factory with no extra headers, unlike
 * PlayerHeaderProvider.
 */
public final class PlayerClientProvider implements StreamSource.Factory {

    public final Player player;

    public PlayerClientProvider(Player player) {
        this.player = player;
    }

    @Override
    public final StreamSource create() {
        return player.httpDataSourceFactory.create();
    }
}
