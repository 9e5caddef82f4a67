/*
 * Handles a tap on a trending film. It finds the film in the activity's list with the same id and
 * a usable url, makes it current, and fills the poster, story, title and favourite icon from the
 * tapped item. It then shows spaceLayout and sets the status bar colour. All fields it reads and
 * writes live on the FilmActivityTrend held by the adapter.
 */
package app.callbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.R;

import org.json.JSONObject;

public final class TrendItemClickListener implements View.OnClickListener {

    public final FilmActivityTrend.FilmAdapter holder;
    /**
     * The tapped entry. Its image, story and name feed the UI, while the matched list entry
     * becomes current.
     */
    public final JSONObject item;

    public TrendItemClickListener(FilmActivityTrend.FilmAdapter filmAdapter, JSONObject clickedItem) {
        this.holder = filmAdapter;
        this.item = clickedItem;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A linear scan over films. The first entry that matches wins.
            for (int i = 0; i < holder.context.films.size(); i++) {
                JSONObject film = (JSONObject) holder.context.films.get(i);
                // Entries whose url is the literal text "null" or "none" are passed over even when
                // the id matches. The scan then goes on to the next entry with that id.
                if (film.getString("id").equals(item.getString("id")) && !film.getString("url").equals("null") && !film.getString("url").equals("none")) {
                    FilmActivityTrend filmActivityTrend = holder.context;
                    // Set before the UI calls, so current is already replaced even if a later step
                    // throws.
                    filmActivityTrend.current = film;
                    Glide.with(filmActivityTrend.activity)
                            .load(item.getString("image"))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.context.posterImage);
                    // isNull is checked first, so a missing or JSON-null story shows "---". The
                    // text "none", an empty string and a single space do the same.
                    if (item.isNull("story") || item.getString("story").equals("none") || item.getString("story").equals("") || item.getString("story").equals(" ")) {
                        holder.context.storyText.setText("---");
                    } else {
                        holder.context.storyText.setText(item.getString("story"));
                    }
                    holder.context.channelNameText.setText(item.getString("name"));
                    // Favourites are looked up as "film_" plus the current film's id. For example,
                    // id 42 is stored as "film_42".
                    if (holder.context.stList.contains("film_" + holder.context.current.getString("id"))) {
                        Glide.with(holder.context.activity).load(R.drawable.favorite_on).into(holder.context.favoriteImage);
                    } else {
                        Glide.with(holder.context.activity).load(R.drawable.favorite_off).into(holder.context.favoriteImage);
                    }
                    // A JSON error anywhere above stops the update part-way and leaves the fields
                    // already set.
                    holder.context.spaceLayout.setVisibility(View.VISIBLE);
                    holder.context.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    // Stops after the first usable match. If nothing matches, the screen is left
                    // unchanged.
                    return;
                }
            }
        } catch (Exception ex) {
        }
    }
}
