/*
 * Fills the host screen's detail panel when a grid item is tapped, using the tapped JSON item's
 * "image", "story" and "name". The mode given at construction picks the branch: 0 treats the
 * adapter as the favorites grid and searches its favoriteList, and any other value treats it as
 * the series adapter and searches seriesList. Each branch scans its list for the first entry whose
 * "id" string equals the tapped item's, stores that entry as the screen's current selection,
 * updates the views and returns. If nothing matches, or any JSON lookup throws, the panel stays as
 * it was.
 */
package app.callbacks;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.R;
import com.mellenex.tv2.SeriesLists;


import org.json.JSONObject;

public final class ContentClickListener implements View.OnClickListener {
   /**
    * Must agree with the adapter's real type: the casts below sit outside the try blocks, so a
    * mismatched pair throws ClassCastException from onClick.
    */
   public final int mode;
   public final BaseAdapter adapter;
   /**
    * Supplies the poster, story and name shown; the screen's current-item field gets the list
    * entry with the same id, not this object.
    */
   public final JSONObject item;

   @Override
   public void onClick(View view) {
      int i;
      switch(this.mode) {
         case 0:
            // The cast reaches the enclosing activity through outer, which owns the list, the
            // views and the state fields written below.
            FavoriteActivity.FavoriteGridAdapter favoriteAdapter = (FavoriteActivity.FavoriteGridAdapter)this.adapter;
            JSONObject clicked = this.item;

            try {
               // A linear scan, so the cost of a tap grows with the size of favoriteList.
               for(i = 0; i < favoriteAdapter.outer.favoriteList.size(); ++i) {
                  JSONObject entry = (JSONObject)favoriteAdapter.outer.favoriteList.get(i);
                  // The "type" test depends only on the tapped item, so films and non-films share
                  // the same id lookup; they differ only in isFilmMode and the two header labels.
                  if (clicked.getString("type").equals("film")) {
                     if (entry.getString("id").equals(clicked.getString("id"))) {
                        favoriteAdapter.outer.currentItem = entry;
                        Glide.with(favoriteAdapter.outer.activity).load(clicked.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(favoriteAdapter.outer.posterView);
                        // A story that is null, "none", empty or one space shows "---"; two
                        // spaces, for example, match none of these and are shown as they are.
                        if (clicked.isNull("story") || clicked.getString("story").equals("none") || clicked.getString("story").equals("") || clicked.getString("story").equals(" ")) {
                           favoriteAdapter.outer.storyTextView.setText("---");
                        } else {
                           favoriteAdapter.outer.storyTextView.setText(clicked.getString("story"));
                        }

                        favoriteAdapter.outer.channelNameView.setText(clicked.getString("name"));
                        // The favorite icon is set to the "on" drawable with no lookup, unlike the
                        // series branch, which checks the favorites set.
                        Glide.with(favoriteAdapter.outer.activity).load(R.drawable.favorite_on).into(favoriteAdapter.outer.favoriteButton);
                        // Records that the selection is a film; the non-film match below sets this
                        // flag to false.
                        favoriteAdapter.outer.isFilmMode = true;
                        favoriteAdapter.outer.titleView.setText("مشاهدة وتحميل");
                        favoriteAdapter.outer.storyTitleView.setText("قصة الفيلم:");
                        favoriteAdapter.outer.showSpaceLayout.setVisibility(View.VISIBLE);
                        favoriteAdapter.outer.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                        // Returning on the first match means a later entry with the same id is
                        // never selected.
                        return;
                     }
                  } else if (entry.getString("id").equals(clicked.getString("id"))) {
                     favoriteAdapter.outer.currentItem = entry;
                     Glide.with(favoriteAdapter.outer.activity).load(clicked.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(favoriteAdapter.outer.posterView);
                     if (clicked.isNull("story") || clicked.getString("story").equals("none") || clicked.getString("story").equals("") || clicked.getString("story").equals(" ")) {
                        favoriteAdapter.outer.storyTextView.setText("---");
                     } else {
                        favoriteAdapter.outer.storyTextView.setText(clicked.getString("story"));
                     }

                     favoriteAdapter.outer.channelNameView.setText(clicked.getString("name"));
                     Glide.with(favoriteAdapter.outer.activity).load(R.drawable.favorite_on).into(favoriteAdapter.outer.favoriteButton);
                     // Non-film matches get the episode labels instead of the film labels.
                     favoriteAdapter.outer.isFilmMode = false;
                     favoriteAdapter.outer.titleView.setText("مشاهدة الحلقات");
                     favoriteAdapter.outer.storyTitleView.setText("قصة المسلسل:");
                     favoriteAdapter.outer.showSpaceLayout.setVisibility(View.VISIBLE);
                     favoriteAdapter.outer.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                     return;
                  }
               }
            } catch (Exception ignored) {
            }
            // Reached only when no entry matched or a JSON exception ended the scan.
            break;
         default:
            // Every mode other than 0 lands here.
            SeriesLists.FilmAdapter seriesAdapter = (SeriesLists.FilmAdapter)this.adapter;

            try {
               for(i = 0; i < seriesAdapter.outer.seriesList.size(); ++i) {
                  JSONObject entry = (JSONObject)seriesAdapter.outer.seriesList.get(i);
                  // Ids are compared as strings, so "7" and "07" do not match.
                  if (entry.getString("id").equals(item.getString("id"))) {
                     seriesAdapter.outer.selectedSeries = entry;
                     Glide.with(seriesAdapter.outer.activity).load(item.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesAdapter.outer.posterImage);
                     if (item.isNull("story") || item.getString("story").equals("none") || item.getString("story").equals("") || item.getString("story").equals(" ")) {
                        seriesAdapter.outer.storyText.setText("---");
                     } else {
                        seriesAdapter.outer.storyText.setText(item.getString("story"));
                     }

                     seriesAdapter.outer.seriesName.setText(item.getString("name"));
                     // The favorites key is "series_" plus the id: id "42" is looked up as
                     // "series_42", and the icon shows favorite_on or favorite_off to match.
                     if (seriesAdapter.outer.favorites.contains("series_" + seriesAdapter.outer.selectedSeries.getString("id"))) {
                        Glide.with(seriesAdapter.outer.activity).load(R.drawable.favorite_on).into(seriesAdapter.outer.favoriteButton);
                     } else {
                        Glide.with(seriesAdapter.outer.activity).load(R.drawable.favorite_off).into(seriesAdapter.outer.favoriteButton);
                     }

                     seriesAdapter.outer.showSpace.setVisibility(View.VISIBLE);
                     seriesAdapter.outer.getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
                     return;
                  }
               }
            } catch (Exception ignored) {
            }
      }

   }

   /**
    * The argument order (adapter, item, mode) differs from the field order.
    */
   public ContentClickListener(BaseAdapter adapter, JSONObject item, int mode) {
      this.mode = mode;
      this.adapter = adapter;
      this.item = item;
   }
}
