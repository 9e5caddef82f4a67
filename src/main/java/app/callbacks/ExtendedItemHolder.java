/*
 * Holds one list row's root layout, photo, name text and shadow image views.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ExtendedItemHolder {
    public RelativeLayout root;
    public ImageView photo;
    public TextView name;
    public ImageView shadow;
}
