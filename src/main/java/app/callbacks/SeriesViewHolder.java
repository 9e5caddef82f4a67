package app.callbacks;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one series row's root layout, photo and name views.
 */
public final class SeriesViewHolder {
    public RelativeLayout rootView;
    public ImageView photoView;
    public TextView nameView;
}
