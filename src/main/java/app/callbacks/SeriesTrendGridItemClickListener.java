/*
 * Opens the details panel of SeriesListsTrend for a tapped series. The tapped item is matched by
 * id against the activity's films list, and the first match becomes selectedSeries; unlike the
 * film grid, there is no url check. The poster, story, name and favorite button are then filled
 * in, and the details layout is shown.
 */
package app.callbacks;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mellenex.tv2.R;
import com.mellenex.tv2.SeriesListsTrend;


import org.json.JSONObject;

public final class SeriesTrendGridItemClickListener implements View.OnClickListener {
    public final SeriesListsTrend.FilmAdapter holder;
    public final JSONObject item;

    public SeriesTrendGridItemClickListener(SeriesListsTrend.FilmAdapter filmAdapter, JSONObject item) {
        this.holder = filmAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A missing JSON key throws into the empty catch and leaves the panel partly filled.
        try {
            for (int i = 0; i < holder.activity.films.size(); i++) {
                JSONObject filmObj = (JSONObject) holder.activity.films.get(i);
                // The first entry with an equal id string wins, and if no entry matches, nothing
                // changes.
                if (filmObj.getString("id").equals(item.getString("id"))) {
                    SeriesListsTrend trend = holder.activity;
                    trend.selectedSeries = filmObj;
                    // Display data comes from the tapped item; selectedSeries is the list entry
                    // that shares its id.
                    Glide.with(trend.activity).load(item.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(holder.activity.posterImage);
                    // A story that is null, "none", empty or a single space is shown as "---".
                    if (!item.isNull("story") && !item.getString("story").equals("none") && !item.getString("story").equals("") && !item.getString("story").equals(" ")) {
                        holder.activity.storyText.setText(item.getString("story"));
                    } else {
                        holder.activity.storyText.setText("---");
                    }
                    holder.activity.seriesNameText.setText(item.getString("name"));
                    // Series favorites use the "series_" prefix, for example "series_7", so they
                    // cannot collide with "film_" keys.
                    if (holder.activity.favoriteIds.contains("series_" + holder.activity.selectedSeries.getString("id"))) {
                        Glide.with(holder.activity.activity).load(R.drawable.favorite_on).into(holder.activity.favoriteButton);
                    } else {
                        Glide.with(holder.activity.activity).load(R.drawable.favorite_off).into(holder.activity.favoriteButton);
                    }
                    holder.activity.detailsLayout.setVisibility(View.VISIBLE);
                    // The status bar is set to a fixed dark grey while the details are shown.
                    holder.activity.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    return;
                }
            }
        } catch (Exception e) {
        }
    }
}
