package app.callbacks;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row view holder like SeriesViewHolder, plus a badge image; fields start null.
 */
public final class ExtendedItemHolder {
    public RelativeLayout container;
    public ImageView iconView;
    public TextView titleView;
    public ImageView badgeView;
}
