/*
 * When the dialog shows, first calls the dialog's own show listener, then runs a pending slide
 * once, moving the draggable view back to its base position with a decelerating animation.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.animation.DecelerateInterpolator;

import anim.SlideAnimationListener;

import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.view.DraggableView;

/**
 * Forwards the show event and, if pending, slides the draggable view into place.
 */
public final class DraggableOnShowListener implements DialogInterface.OnShowListener {
    public final QualityDialog dialog;

    public DraggableOnShowListener(QualityDialog dialog) {
        this.dialog = dialog;
    }

    public final void onShow(DialogInterface dialogInterface) {
        DialogInterface.OnShowListener onShowListener = dialog.userOnShowListener;
        if (onShowListener != null) onShowListener.onShow(dialogInterface);
        if (dialog.pendingSlide) {
            // The flag is cleared before the animation check, so a slide skipped because one is
            // already running is not tried again on a later show.
            dialog.pendingSlide = false;
            DraggableView draggableView = dialog.draggableView;
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            if (!draggableView.animating) {
                // The offset is the distance back to basePosition: a top margin of 300 and a base
                // of 100 give -200.
                draggableView.animateSlide(-(draggableView.getTopMargin() - draggableView.basePosition),
                        draggableView.animDuration, new SlideAnimationListener(draggableView, true, false),
                        decelerateInterpolator);
            }
        }
    }
}
