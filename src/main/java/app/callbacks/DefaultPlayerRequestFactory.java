package app.callbacks;

import com.mellenex.tv2.Player;

public final class DefaultPlayerRequestFactory implements r5.j_2.a_2 {
    public final Player player;

    @Override
    public final r5.j_2 a() {
        return this.player.httpDataSourceFactory.a();
    }

    public DefaultPlayerRequestFactory(Player player) {
        this.player = player;
    }
}
