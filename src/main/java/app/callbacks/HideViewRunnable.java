package app.callbacks;

import android.view.View;

import com.mellenex.tv2.Player2;

public final class HideViewRunnable implements Runnable {
    public final Player2 player;

    public HideViewRunnable(Player2 player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // GONE, so the bar also gives up its layout space.
        this.player.progressBar.setVisibility(View.GONE);
    }
}
