/*
 * Handles long presses on the QualityDialog grid behind the same drag and animation guard as taps,
 * and always returns false, so the long press is not consumed and the view's normal long-click
 * handling continues.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.QualityDialog;

import drag.DraggableState;

public final class PopupItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final QualityDialog popup;

    public PopupItemLongClickListener(QualityDialog dialog) {
        this.popup = dialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DraggableState dragState = popup.draggableView.dragState;
        boolean isUiLocked = !dragState.dragging && dragState.settling;
        if (!isUiLocked && popup.draggableView.getAnimation() == null) {
            popup.getClass();
        }
        return false;
    }
}
