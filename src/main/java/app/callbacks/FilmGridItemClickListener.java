/*
 * Opens the details panel of FilmActivity for a tapped grid film. The tapped item is matched by id
 * against the activity's films list, and the first match with a usable url becomes currentFilm.
 * The poster, story, name and favorite icon are then filled in, and the panel is made visible.
 */
package app.callbacks;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.R;


import org.json.JSONObject;

public final class FilmGridItemClickListener implements View.OnClickListener {
    public final FilmActivity.FilmGridAdapter holder;
    public final JSONObject item;

    public FilmGridItemClickListener(FilmActivity.FilmGridAdapter holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A missing JSON key throws into the empty catch and leaves the panel as far as it got.
        try {
            for (int i = 0; i < holder.activity.films.size(); i++) {
                JSONObject filmObj = (JSONObject) holder.activity.films.get(i);
                // Entries whose url is the text "null" or "none" are skipped, so a film without a
                // link opens nothing; with no qualifying entry the tap is ignored.
                if (filmObj.getString("id").equals(item.getString("id")) && !filmObj.getString("url").equals("null") && !filmObj.getString("url").equals("none")) {
                    FilmActivity filmActivity = holder.activity;
                    filmActivity.currentFilm = filmObj;
                    // The display data comes from the tapped item, while currentFilm is the list
                    // entry; the two need to share only the id.
                    Glide.with(filmActivity.self).load(item.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(holder.activity.posterImage);
                    // A story that is null, "none", empty or a single space is shown as "---".
                    if (!item.isNull("story") && !item.getString("story").equals("none") && !item.getString("story").equals("") && !item.getString("story").equals(" ")) {
                        holder.activity.storyText.setText(item.getString("story"));
                    } else {
                        holder.activity.storyText.setText("---");
                    }
                    holder.activity.channelNameText.setText(item.getString("name"));
                    // Favorites are keyed as "film_" plus the id, for example "film_42".
                    if (holder.activity.favoriteIds.contains("film_" + holder.activity.currentFilm.getString("id"))) {
                        Glide.with(holder.activity.self).load(R.drawable.favorite_on).into(holder.activity.favoriteImage);
                    } else {
                        Glide.with(holder.activity.self).load(R.drawable.favorite_off).into(holder.activity.favoriteImage);
                    }
                    holder.activity.showSpaceLayout.setVisibility(View.VISIBLE);
                    // The status bar is set to a fixed dark grey while the panel is shown.
                    holder.activity.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    return;
                }
            }
        } catch (Exception e) {
        }
    }
}
