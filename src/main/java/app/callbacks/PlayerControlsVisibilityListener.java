/*
 * Keeps Player's overlay controls in step with the ExoPlayer controller's visibility. A value of 0
 * (View.VISIBLE) shows the exit, fit and rotation buttons, and also shows the channel name,
 * quality and servers buttons when the matching Player flags allow. Any other value hides the
 * overlay controls.
 */
package app.callbacks;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mellenex.tv2.Player;

/**
 * Mirrors the controller's visibility onto the overlay buttons.
 */
public final class PlayerControlsVisibilityListener implements StyledPlayerView.ControllerVisibilityListener {
    public final Player player;

    public PlayerControlsVisibilityListener(Player player) {
        this.player = player;
    }

    @Override
    public final void onVisibilityChanged(int controllerVisibility) {
        int visibility;
        if (controllerVisibility == 0) {
            if (player.hasChannelName) {
                player.channelNameView.setVisibility(View.VISIBLE);
            }
            player.exitButton.setVisibility(View.VISIBLE);
            player.fitButton.setVisibility(View.VISIBLE);
            player.rotationButton.setVisibility(View.VISIBLE);
            if (player.hasQualityOptions) {
                player.qualityButton.setVisibility(View.VISIBLE);
            }
            // When showing, a Player without a second url returns here, so serversButton keeps
            // whatever visibility it already had.
            if (!player.hasSecondUrl) {
                return;
            } else {
                visibility = 0;
            }
        } else {
            if (player.hasChannelName) {
                player.channelNameView.setVisibility(View.GONE);
                // 8 is View.GONE. On hide, the quality and servers buttons are hidden whatever the
                // flags, and the channel name only when hasChannelName is set.
                visibility = 8;
            } else {
                visibility = 8;
            }
            player.exitButton.setVisibility(visibility);
            player.fitButton.setVisibility(visibility);
            player.rotationButton.setVisibility(visibility);
            player.qualityButton.setVisibility(visibility);
        }
        // Reached on hide, or on show when hasSecondUrl is set, in which case visibility is 0.
        player.serversButton.setVisibility(visibility);
    }
}
