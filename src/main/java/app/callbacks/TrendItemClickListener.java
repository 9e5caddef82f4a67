package app.callbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.R;

import org.json.JSONObject;

/**
 * Finds the film in the activity's list whose id matches the clicked item and fills the detail
 * panel from it.
 */
public final class TrendItemClickListener implements View.OnClickListener {

    public final FilmActivityTrend.FilmAdapter holder;
    public final JSONObject item;

    public TrendItemClickListener(FilmActivityTrend.FilmAdapter filmAdapter, JSONObject clickedItem) {
        this.holder = filmAdapter;
        this.item = clickedItem;
    }

    @Override
    public final void onClick(View view) {
        FilmActivityTrend.FilmAdapter filmAdapter = this.holder;
        JSONObject clicked = this.item;
        try {
            // The first match with a usable url wins. A match whose url is "null" or "none" is
            // passed over and the search goes on. If nothing matches, nothing changes.
            for (int i = 0; i < filmAdapter.context.films.size(); i++) {
                JSONObject film = (JSONObject) filmAdapter.context.films.get(i);
                if (film.getString("id").equals(clicked.getString("id")) && !film.getString("url").equals("null") && !film.getString("url").equals("none")) {
                    FilmActivityTrend filmActivityTrend = filmAdapter.context;
                    filmActivityTrend.current = film;
                    // Poster, story and title come from the clicked item. Only currentItem and the
                    // favorite lookup use the matched film.
                    Glide.with(filmActivityTrend.activity)
                            .load(clicked.getString("image"))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(filmAdapter.context.posterImage);
                    // A missing story, "none", "" or a single space all show "---".
                    if (clicked.isNull("story") || clicked.getString("story").equals("none") || clicked.getString("story").equals("") || clicked.getString("story").equals(" ")) {
                        filmAdapter.context.storyText.setText("---");
                    } else {
                        filmAdapter.context.storyText.setText(clicked.getString("story"));
                    }
                    filmAdapter.context.channelNameText.setText(clicked.getString("name"));
                    // favoriteKeys entries have the form "film_" + id.
                    if (filmAdapter.context.stList.contains("film_" + filmAdapter.context.current.getString("id"))) {
                        Glide.with(filmAdapter.context.activity).load(R.drawable.favorite_on).into(filmAdapter.context.favoriteImage);
                    } else {
                        Glide.with(filmAdapter.context.activity).load(R.drawable.favorite_off).into(filmAdapter.context.favoriteImage);
                    }
                    // A JSON error anywhere above stops the update part-way and leaves the fields
                    // already set.
                    filmAdapter.context.spaceLayout.setVisibility(View.VISIBLE);
                    filmAdapter.context.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                    return;
                }
            }
        } catch (Exception ex) {
        }
    }
}
