package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.mellenex.tv2.Player2;
import com.mellenex.tv2.R;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final Player2 player;

    public PlayerTouchListener(Player2 player) {
        this.player = player;
    }

    // Toggles the servers panel on touch; when shown it hides again after 3.5 seconds.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Reacts only to ACTION_DOWN on the web view; other views and later touch events are
        // ignored.
        if (v.getId() != R.id.webView || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (player.serversSpace.getVisibility() == View.VISIBLE) {
            // Hiding also cancels the pending auto-hide so it cannot cut short a later show.
            player.hideHandler.removeCallbacks(player.hideTask);
            player.serversSpace.setVisibility(View.GONE);
            return false;
        }
        // Clearing first means only one hide is ever pending: a tap at 0 s keeps the panel up
        // until 3.5 s.
        player.hideHandler.removeCallbacks(player.hideTask);
        player.serversSpace.setVisibility(View.VISIBLE);
        player.hideHandler.postDelayed(player.hideTask, 3500L);
        // Returns false on every path so the touch is not consumed and the web view still receives
        // it.
        return false;
    }
}
