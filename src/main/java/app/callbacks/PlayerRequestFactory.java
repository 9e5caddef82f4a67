package app.callbacks;

import android.os.Bundle;

import com.mellenex.tv2.Player;

public final class PlayerRequestFactory implements r5.j_2.a_2 {
    public final Player player;
    public final Bundle extras;

    @Override
    public final r5.j_2 a() {
        r5.r_2 httpDataSourceFactory = this.player.httpDataSourceFactory.a();
        String name = this.extras.getString("header").split(",")[0];
        String value = this.extras.getString("header").split(",")[1];

        r5.a0_2 headerMap = httpDataSourceFactory.j_4;
        synchronized (headerMap) {
            headerMap.b = null;
            headerMap.a.put(name, value);
        }

        return httpDataSourceFactory;
    }

    public PlayerRequestFactory(Player player, Bundle extras) {
        this.player = player;
        this.extras = extras;
    }
}
