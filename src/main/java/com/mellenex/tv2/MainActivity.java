/*
 * Shows the categories from Raisia.categoriesJson in a grid. The grid has one column in portrait
 * and two when the screen is at least as wide as it is tall. showCategories parses the text and
 * installs CategoryAdapter, or reveals the error panel when parsing fails; Reconnect reruns it.
 * Each cell shows the name and an optional image2, and a tap passes the category's JSON text to
 * ChannelsActivity. The other handlers finish this screen or open the films and favourites screens
 * with no transition animation.
 */
package com.mellenex.tv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ybq.android.spinkit.SpinKitView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.SeriesViewHolder;

/**
 * The channel categories from Raisia.categoriesJson; a tap opens ChannelsActivity for that
 * category. cachedCategories keeps each category's channel list by its numeric id.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it outlives any one instance of this screen. It has 100 slots, indexed 0 to 99.
     * Nothing in this class writes to it after the fill below.
     */
    public static String[] cachedCategories = new String[100];

    static {
        // Each slot starts as the text "none" rather than null.
        java.util.Arrays.fill(cachedCategories, "none");
    }

    /**
     * Lets the adapter and the click lambdas reach the activity, since this inside them means the
     * adapter.
     */
    public MainActivity activity = this;
    public JSONArray categories = new JSONArray();
    /**
     * Set in onCreate before the adapter exists; getView divides the screen width by it.
     */
    public int columns = 1;
    public GridView gridView;
    public SpinKitView progressBar;
    public RelativeLayout errorPanel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gridView = findViewById(R.id.Grid_mode2);
        progressBar = findViewById(R.id.progressbar);
        errorPanel = findViewById(R.id.errorConnect);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // A square screen counts as wide here and gets two columns.
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            columns = 2;
        }
        gridView.setNumColumns(columns);
        showCategories();
    }

    public final void showCategories() {
        try {
            // Malformed text throws before the assignment, so categories keeps its earlier value
            // and the error panel shows.
            categories = new JSONArray(Raisia.categoriesJson);
            gridView.setAdapter(new CategoryAdapter());
            errorPanel.setVisibility(View.GONE);
        } catch (Exception e) {
            errorPanel.setVisibility(View.VISIBLE);
        }
        // The spinner hides on success and failure alike.
        progressBar.setVisibility(View.GONE);
    }

    public final class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return categories.length();
        }

        @Override
        public Object getItem(int position) {
            return categories.opt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            SeriesViewHolder viewHolder;
            // Only new cells are inflated and sized. Recycled cells reuse the holder kept in their
            // tag and keep their first size.
            if (rowView == null) {
                rowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_item2, parent, false);
                viewHolder = new SeriesViewHolder();
                viewHolder.rootView = rowView.findViewById(R.id.ciRootView);
                // For a 1080-pixel width and 2 columns, the width is 1080 / 2 - 20 = 520, and the
                // height is (int) (520 / 4.6f) = 113.
                int width = getResources().getDisplayMetrics().widthPixels / columns - 20;
                viewHolder.rootView.getLayoutParams().width = width;
                viewHolder.rootView.getLayoutParams().height = (int) (width / 4.6f);
                viewHolder.nameView = rowView.findViewById(R.id.Title);
                viewHolder.photoView = rowView.findViewById(R.id.photo);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (SeriesViewHolder) rowView.getTag();
            }
            // Final so the click lambda captures this position's category even after the cell is
            // recycled.
            final JSONObject item = categories.optJSONObject(position);
            viewHolder.nameView.setText(item.optString("name"));
            // isNull is true when image2 is absent or JSON null. The explicit GONE also clears the
            // visibility left on a recycled cell.
            if (!item.isNull("image2")) {
                viewHolder.photoView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(item.optString("image2")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(viewHolder.photoView);
            } else {
                viewHolder.photoView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled cell opens its current
            // category.
            viewHolder.rootView.setOnClickListener(v -> startActivity(new Intent(activity, ChannelsActivity.class).putExtra("object", item.toString())));
            return rowView;
        }
    }

    /**
     * Retry handler: parses Raisia.categoriesJson again and rebuilds the adapter.
     */
    public void Reconnect(View view) {
        showCategories();
    }

    public void notihngs(View view) {
    }

    public void OpenHome(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Both the film and the series category data from Raisia go along as object and object2.
     */
    public void OpenFilms_cat(View view) {
        startActivity(new Intent(activity, FilmsMainActivity.class).putExtra("object", Raisia.filmCategories).putExtra("object2", Raisia.seriesCategories));
        overridePendingTransition(0, 0);
    }

    public void OpenFavorite_cat(View view) {
        startActivity(new Intent(activity, FavoriteActivity.class));
        overridePendingTransition(0, 0);
    }
}
