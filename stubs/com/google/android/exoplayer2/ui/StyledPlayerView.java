// Stand-in for ExoPlayer's StyledPlayerView (see com.google.android.exoplayer2.Player): a plain
// FrameLayout that keeps its player, resize mode and controller state.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    private Player player;
    private int resizeMode;
    private boolean useController = true;
    private ControllerVisibilityListener controllerVisibilityListener;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /**
     * Ignored here, like setShowPreviousButton; ExoPlayer passes both to its controller.
     */
    public void setShowNextButton(boolean showNextButton) {
    }

    public void setShowPreviousButton(boolean showPreviousButton) {
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    public void hideController() {
        // There is no controller view to hide here; the listener is only told GONE.
        if (controllerVisibilityListener != null && useController) {
            controllerVisibilityListener.onVisibilityChanged(View.GONE);
        }
    }
}
