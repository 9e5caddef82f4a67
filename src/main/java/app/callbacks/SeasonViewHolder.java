package app.callbacks;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one season row's root layout, photo and title views.
 */
public final class SeasonViewHolder {
    public RelativeLayout rootView;
    public ImageView photoView;
    public TextView titleView;
}
