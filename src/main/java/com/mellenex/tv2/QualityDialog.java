/*
 * A full-screen dialog with a transparent window background that hosts a draggable sheet, an
 * optional title and a grid of rows. Rows live in the ItemAdapter's list; QualityDialogBuilder
 * appends to that list and refreshes the grid after every append. Grid clicks, long clicks,
 * touches on the area around the sheet and the show event each go to a listener object built with
 * this dialog. A row without a label draws as a divider, and a disabled row is faded and takes no
 * tap.
 */
package com.mellenex.tv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.callbacks.DraggableOnShowListener;
import app.callbacks.PopupItemClickListener;
import app.callbacks.PopupItemLongClickListener;
import app.callbacks.TouchCancelListener;

import com.mellenex.tv2.view.DraggableView;

/**
 * The sheet of choices (qualities, download) that the screens show before playing. Each added row
 * keeps its position, a divider included, and the listener set after show() gets that position.
 */
public class QualityDialog extends Dialog {
    public AdapterView.OnItemClickListener itemClickListener;
    public DialogInterface.OnShowListener userOnShowListener;
    public final DraggableView draggableView;
    public final ItemAdapter adapter = new ItemAdapter();
    /**
     * This and pendingSlide start true, and nothing in this class changes either of them.
     */
    public boolean touchOutsideCancel = true;
    public boolean pendingSlide = true;
    public final TextView titleView;

    public QualityDialog(Activity activity) {
        super(activity);
        // The no-title feature has to be requested before setContentView, because Android throws
        // when it is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quality_dialog);
        // The transparent background and the MATCH_PARENT size let the layout cover the whole
        // screen, so the area around the sheet belongs to this dialog and can receive touches.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        draggableView = findViewById(R.id.qualitySheet);
        titleView = findViewById(R.id.qualityTitle);
        GridView grid = findViewById(R.id.qualityGrid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PopupItemClickListener(this));
        grid.setOnItemLongClickListener(new PopupItemLongClickListener(this));
        // Touches on the area around the sheet go to a TouchCancelListener that holds this dialog.
        findViewById(R.id.qualityOutside).setOnTouchListener(new TouchCancelListener(this));
        // A Dialog keeps only one show listener, so calling setOnShowListener again later would
        // replace this one.
        setOnShowListener(new DraggableOnShowListener(this));
    }

    /** A row: an option, or a divider when it has no label. */
    public static class Item {
        /**
         * Dividers and SectionHeaderItem rows both use -1, so ids are not unique across rows.
         */
        public final int itemId;
        public final CharSequence label;
        public final Drawable icon;
        public final boolean enabled;

        public Item(int itemId, CharSequence label, Drawable icon, boolean enabled) {
            this.itemId = itemId;
            this.label = label;
            this.icon = icon;
            this.enabled = enabled;
        }
    }

    /**
     * Serves the grid straight from the items list, so grid position N is always items.get(N).
     */
    public final class ItemAdapter extends BaseAdapter {
        public final ArrayList<Item> items = new ArrayList<>();
        public int headerCount = 0;
        public int columnCount = 1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).itemId;
        }

        /**
         * Returning false makes the grid ask isEnabled for each position, so rows built with
         * enabled false, dividers among them, ignore taps.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return items.get(position).enabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so no state
            // carries over from an earlier row.
            Item item = items.get(position);
            View row = getLayoutInflater().inflate(R.layout.quality_dialog_item, parent, false);
            TextView label = row.findViewById(R.id.qualityLabel);
            ImageView icon = row.findViewById(R.id.qualityIcon);
            // A null label marks a divider: the label and icon are hidden, the divider view is
            // shown, and the alpha is left unchanged.
            if (item.label == null) {
                label.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                row.findViewById(R.id.qualityDivider).setVisibility(View.VISIBLE);
                return row;
            }
            label.setText(item.label);
            icon.setImageDrawable(item.icon);
            // A disabled row that has a label, such as a SectionHeaderItem, draws at 0.35 alpha;
            // enabled rows draw at full opacity.
            row.setAlpha(item.enabled ? 1f : 0.35f);
            return row;
        }
    }

    public static class QualityDialogBuilder {
        public final QualityDialog dialog;

        public QualityDialogBuilder(Activity activity) {
            dialog = new QualityDialog(activity);
        }

        /**
         * This is the only place that shows the title view, so a dialog built without setTitle
         * keeps the visibility the layout gives it.
         */
        public void setTitle(String title) {
            dialog.titleView.setText(title);
            dialog.titleView.setVisibility(View.VISIBLE);
        }

        public void addItem(int id, CharSequence label, Drawable icon, boolean enabled) {
            dialog.adapter.items.add(new Item(id, label, icon, enabled));
            // Notifying after each add lets a grid that is already showing redraw with the new
            // row.
            dialog.adapter.notifyDataSetChanged();
        }

        /** A divider row; it takes a position of its own and gives no click. */
        public void addDivider() {
            // The id -1 is the same one SectionHeaderItem uses, so getItemId cannot tell a divider
            // from a header.
            dialog.adapter.items.add(new Item(-1, null, null, false));
            dialog.adapter.notifyDataSetChanged();
        }
    }
}
