/*
 * Forwards a tap on a QualityDialog grid to the dialog's own item listener, translating the
 * position so empty cells and header cells outside the first column are skipped, and dismisses the
 * dialog whether or not the tap was forwarded.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.QualityDialog;

import items.SectionHeaderItem;
import drag.DraggableState;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final QualityDialog popup;

    public PopupItemClickListener(QualityDialog dialog) {
        this.popup = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QualityDialog dialog = this.popup;
        if (dialog.itemClickListener != null) {
            DraggableState dragState = dialog.draggableView.dragState;
            // Taps are ignored while the draggable view is settling without an active drag, or
            // while it has an animation.
            boolean isUiLocked = !dragState.dragging && dragState.settling;
            if (!isUiLocked && this.popup.draggableView.getAnimation() == null) {
                boolean hasHeader = this.popup.adapter.headerCount > 0;
                int p = position;
                if (hasHeader) {
                    // Empty cells and header cells outside the first column do not count as positions.
                    int i = position;
                    // The loop includes the tapped cell itself; for example, with 2 columns,
                    // header cells at 0 and 1 and a tap on cell 3, only cell 1 is subtracted, so p
                    // becomes 2.
                    while (i >= 0) {
                        if (this.popup.adapter.getItem(i) == null || ((this.popup.adapter.getItem(i) instanceof SectionHeaderItem) && i % this.popup.adapter.columnCount > 0)) {
                            p--;
                        }
                        i--;
                    }
                }
                // The id comes from the unadjusted position, so a tap on an empty cell throws
                // NullPointerException here.
                popup.itemClickListener.onItemClick(parent, view, p, popup.adapter.getItem(position).itemId);
            }
        }
        // Dismissal happens on every tap, including ignored ones and when no listener is set.
        this.popup.dismiss();
    }
}
