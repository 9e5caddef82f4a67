package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.Player;

import java.util.ArrayList;

public final class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    public final Player player;

    public PlayerItemClickListener(Player player) {
        this.player = player;
    }

    // يطبّق المسار المختار على المشغل ويعلّمه وحده كمحدَّد.
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Player player = this.player;
        s3.p0_2 exoPlayer = player.player;
        // trackGroupIndexes and trackIndexes are parallel lists. The same position picks a group
        // and a track inside it, so both need an entry for every row.
        exoPlayer.q(exoPlayer.S().b().f(new p5.v_2((v4.v0_2) player.trackGroupIndexes.get(position), e9.v_2.u(((Integer) player.trackIndexes.get(position)).intValue()))).a());
        // A fresh list sized to trackIndexes, true only at position.
        this.player.qualityChecked = new ArrayList<>();
        for (int i = 0; i < this.player.trackIndexes.size(); i++) {
            this.player.qualityChecked.add(i == position ? true : false);
        }
    }
}
