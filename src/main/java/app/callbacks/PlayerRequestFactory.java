/*
 * Gives the player HTTP data sources that each carry one extra request header, parsed from the
 * "header" extra as the text before the first comma and the text up to the next comma.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.mellenex.tv2.Player;

public final class PlayerRequestFactory implements DataSource.Factory {
    public final Player player;
    public final Bundle extras;

    @Override
    public final DataSource createDataSource() {
        DefaultHttpDataSource httpDataSourceFactory = this.player.httpDataSourceFactory.createDataSource();
        String name = this.extras.getString("header").split(",")[0];
        String value = this.extras.getString("header").split(",")[1];

        // The property applies to every request this data source makes, and the extra is reparsed
        // for each new source.
        httpDataSourceFactory.setRequestProperty(name, value);

        return httpDataSourceFactory;
    }

    public PlayerRequestFactory(Player player, Bundle extras) {
        this.player = player;
        this.extras = extras;
    }
}
