package com.mellenex.tv2.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import drag.DraggableState;

/** The sheet of a QualityDialog: it slides into place when the dialog shows. */
public class DraggableView extends FrameLayout {
    public final DraggableState dragState = new DraggableState();
    public boolean animating;
    public int basePosition;
    public long animDuration = 200;

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : 0;
    }

    /** Moves the sheet by dy pixels; the listener hears when it ends. */
    public void animateSlide(int dy, long duration, Animator.AnimatorListener listener, Interpolator interpolator) {
        animating = true;
        animate().translationYBy(dy).setDuration(duration).setInterpolator(interpolator).setListener(listener).start();
    }
}
