/*
 * Handles a tap on a series search result: it looks up the entry with the same "id" in the
 * screen's seriesList, makes it the current seriesInfo and fills the detail panel from the tapped
 * item, then shows the panel and hides the keyboard.
 */
package app.callbacks;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mellenex.tv2.R;
import com.mellenex.tv2.SearchSeries;


import org.json.JSONObject;

public final class SeriesItemClickListener implements View.OnClickListener {

    public final SearchSeries.SeriesAdapter owner;
    public final JSONObject item;

    public SeriesItemClickListener(SearchSeries.SeriesAdapter owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Stops at the first id match; with no match nothing changes, and any JSON error
            // aborts silently, possibly after part of the panel is updated.
            for (int idx = 0; idx < owner.outer.seriesList.size(); idx++) {
                JSONObject candidate = (JSONObject) owner.outer.seriesList.get(idx);
                if (candidate.getString("id").equals(item.getString("id"))) {
                    owner.outer.seriesInfo = candidate;
                    Glide.with(owner.outer.activity).load(item.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(owner.outer.posterImage);
                    // A null, "none", empty or single-space story shows "---" instead.
                    if (!item.isNull("story") && !item.getString("story").equals("none") && !item.getString("story").equals("") && !item.getString("story").equals(" ")) {
                        owner.outer.storyText.setText(item.getString("story"));
                    } else {
                        owner.outer.storyText.setText("---");
                    }
                    owner.outer.seriesName.setText(item.getString("name"));
                    // The favorite icon reflects whether favorite_id contains "series_" followed
                    // by this id.
                    if (owner.outer.favorite_id.contains("series_" + owner.outer.seriesInfo.getString("id"))) {
                        Glide.with(owner.outer.activity).load(R.drawable.favorite_on).into(owner.outer.favoriteButton);
                    } else {
                        Glide.with(owner.outer.activity).load(R.drawable.favorite_off).into(owner.outer.favoriteButton);
                    }
                    owner.outer.showSpace.setVisibility(View.VISIBLE);
                    // Sets an opaque dark status bar colour alongside showing the panel.
                    owner.outer.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    ((android.view.inputmethod.InputMethodManager) owner.outer.getSystemService("input_method")).hideSoftInputFromWindow(owner.outer.searchInput.getWindowToken(), 0);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }
}
