/*
 * Handles a tap on a search result by choosing the matching film and showing its details panel.
 * The list is scanned in order, and the first entry with the tapped id and a usable url becomes
 * selectedFilm, while the poster, story and name come from the tapped item. Favorite state, panel
 * visibility, status bar colour and the soft keyboard are then updated on the owning SearchFilms
 * screen.
 */
package app.callbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mellenex.tv2.R;
import com.mellenex.tv2.SearchFilms;

import org.json.JSONObject;

public final class SearchGridItemClickListener implements View.OnClickListener {
    public final SearchFilms.FilmAdapter holder;
    public final JSONObject item;

    @Override
    public final void onClick(View v) {
        int i = 0;
        try {
            // No match leaves the screen unchanged; a JSONException, such as a missing key, ends
            // the handler silently at that point.
            while (i < holder.owner.films.size()) {
                JSONObject film = holder.owner.films.get(i);
                // An entry whose url is the literal "null" or "none" is skipped, so a later entry
                // with the same id and a real url can match instead.
                if (film.getString("id").equals(item.getString("id")) &&
                        !film.getString("url").equals("null") && !film.getString("url").equals("none")) {
                    holder.owner.selectedFilm = film;
                    Glide.with(holder.owner.activity).load(item.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(holder.owner.posterImage);
                    // The story shows "---" when it is null, "none", empty or one space.
                    if (item.isNull("story") || item.getString("story").equals("none") || item.getString("story").equals("")
                            || item.getString("story").equals(" "))
                        holder.owner.storyText.setText("---");
                    else holder.owner.storyText.setText(item.getString("story"));
                    holder.owner.channelName.setText(item.getString("name"));
                    // Favorites are stored as "film_" plus the id, so id 42 is looked up as
                    // "film_42".
                    if (holder.owner.favoriteIds.contains("film_" + holder.owner.selectedFilm.getString("id")))
                        Glide.with(holder.owner.activity).load(R.drawable.favorite_on)
                                .into(holder.owner.favoriteIcon);
                    else Glide.with(holder.owner.activity)
                            .load(R.drawable.favorite_off).into(holder.owner.favoriteIcon);
                    holder.owner.showSpace.setVisibility(View.VISIBLE);
                    // The status bar is darkened while the details panel is visible.
                    holder.owner.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    ((InputMethodManager) holder.owner.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(holder.owner.searchInput.getWindowToken(), 0);
                    // Stops after the first match so later duplicates cannot replace the
                    // selection.
                    return;
                }
                i++;
            }
        } catch (Exception e) {
        }
    }

    public SearchGridItemClickListener(SearchFilms.FilmAdapter holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }
}
