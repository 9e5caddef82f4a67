/*
 * Listens for the end of a DraggableView slide animation. It always clears the view's animating
 * flag, clears the drag state's settling flag when settled is true, and hides the view with GONE
 * when hideAtEnd is true.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mellenex.tv2.view.DraggableView;

/** Ends a DraggableView's slide: the view is free to move again, settled, and stays or hides. */
public final class SlideAnimationListener extends AnimatorListenerAdapter {
    public final DraggableView view;
    public final boolean settled;
    public final boolean hideAtEnd;

    public SlideAnimationListener(DraggableView view, boolean settled, boolean hideAtEnd) {
        this.view = view;
        this.settled = settled;
        this.hideAtEnd = hideAtEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleared first and unconditionally, so the view is marked idle even when it is hidden
        // next.
        view.animating = false;
        if (settled) {
            view.dragState.settling = false;
        }
        if (hideAtEnd) {
            view.setVisibility(DraggableView.GONE);
        }
    }
}
