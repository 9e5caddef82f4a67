/*
 * Shows two JSON lists from the launching intent, series under "object2" and films under "object",
 * in one GridView with tabs that swap between them. reLoad and reLoadFilms each replace the shared
 * items list, attach a new FilmsAdapter and set the column count; reLoad also adds a "series" key
 * to each entry, which the adapter's click handler uses to open SeriesLists instead of
 * FilmActivity. selectedTab records the visible list and stops showSeries and showFilms from
 * reloading needlessly. Back closes search, then returns from films to series, then leaves.
 */
package com.mellenex.tv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ybq.android.spinkit.SpinKitView;

import app.callbacks.SeriesViewHolder;

import androidx.appcompat.app.AppCompatActivity;



import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilmsMainActivity extends AppCompatActivity {
    /**
     * Rows behind whichever adapter is attached, holding JSONObject items; each reload replaces
     * it, and the adapter reads it through this field on every call.
     */
    public ArrayList items;
    public GridView gridView ;
    public FilmsMainActivity activity = this ;
    /**
     * 1 unless onCreate finds width >= height, then 2; used for grid columns and cell width.
     */
    public int columns = 1;
    /**
     * 1 means series shown, 2 films; starts at 1 to match the series list onCreate loads.
     */
    public int selectedTab=1;
    public String filmsJson;
    public String seriesJson;
    public RelativeLayout errorPanel;
    public SpinKitView progressBar;
    public RelativeLayout searchPanel;


    public void SearchForFilm(View view) {
        startActivity(new Intent(activity, SearchFilms.class));
        overridePendingTransition(0, 0);
        searchPanel.setVisibility(View.GONE);
    }

    public void SearchForSeries(View view) {
        startActivity(new Intent(activity, SearchSeries.class));
        overridePendingTransition(0, 0);
        searchPanel.setVisibility(View.GONE);
    }
    /**
     * Puts the stored activation code and download address in the message, defaulting to "none"
     * and a store link.
     */
    public void ShareApp(View view) {
        SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();
        sb.append("تطبيق: ");
        sb.append(this.getResources().getString(R.string.app_name));
        sb.append("\nافضل تطبيق لمشاهدة المباريات والقنوات المشفرة وافلام ومسلسلات 👇🏻 \nكود التفعيل: ");
        sb.append(prefs.getString("code", "none"));
        sb.append("\n");
        sb.append(prefs.getString("AppDownloadURL", "https://play.google.com/store/apps/details?id=com.mellenex.tv"));
        String text = sb.toString();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share,"مشاركة التطبيق"));
    }
        public void OpenSearch(View view) {
            searchPanel.setVisibility(View.VISIBLE);
        }
        public void HideSearch_Space(View view) {
            searchPanel.setVisibility(View.GONE);
        }
        /**
         * Only hides the error panel; no reload starts here.
         */
        public void Reconnect(View view) {
            errorPanel.setVisibility(View.GONE);
        }
        public void OpenMain_cat(View view) {
            startActivity(new Intent(activity, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
    }
    public void OpenHome(View view) {
        finish();
        overridePendingTransition(0, 0);
    }
    public void FilmsPressed(View view) {
       showFilms();
    }
    /**
     * Does nothing when films already show; otherwise reloads films, highlights the films tab,
     * greys the series tab and records tab 2.
     */
    public final void showFilms() {
        if (selectedTab != 2){
            reLoadFilms(filmsJson);
            RelativeLayout searsOption = findViewById(R.id.seriesOption);
            TextView searsOptionText = findViewById(R.id.TextSeriesOption);

            RelativeLayout filmOption = findViewById(R.id.filmsOption);
            TextView filmOptionText = findViewById(R.id.TextFilmsOption);

            // Drawables are found by name; getIdentifier returns 0 for an unknown name, and
            // setBackgroundResource(0) then clears the background.
            filmOption.setBackgroundResource(getResources().getIdentifier("select_option", "drawable", getPackageName()));

            filmOptionText.setTextColor(Color.parseColor("#A82020"));

            searsOption.setBackgroundResource(getResources().getIdentifier("unselect_option", "drawable", getPackageName()));
            searsOptionText.setTextColor(Color.parseColor("#636363"));
            selectedTab = 2;
        }
    }
    public void SeriesPressed(View view) {
        showSeries();
    }
    /**
     * Mirror of showFilms for the series tab, recording tab 1.
     */
    public final void showSeries() {
        if (selectedTab != 1){
            reLoad(seriesJson);
            RelativeLayout searsOption = findViewById(R.id.seriesOption);
            TextView searsOptionText = findViewById(R.id.TextSeriesOption);

            RelativeLayout filmOption = findViewById(R.id.filmsOption);
            TextView filmOptionText = findViewById(R.id.TextFilmsOption);

            searsOption.setBackgroundResource(getResources().getIdentifier("select_option", "drawable", getPackageName()));

            searsOptionText.setTextColor(Color.parseColor("#A82020"));

            filmOption.setBackgroundResource(getResources().getIdentifier("unselect_option", "drawable", getPackageName()));
            filmOptionText.setTextColor(Color.parseColor("#636363"));
            selectedTab = 1;
        }
    }
    public void OpenFavorite_cat(View view) {
        startActivity(new Intent(activity, FavoriteActivity.class));
        overridePendingTransition(0, 0);
        finish();

    }
    public void notihngs(View view) {
    }
    /**
     * Views are looked up and columns measured before reLoad, which uses both.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_films_main);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        errorPanel = findViewById(R.id.errorConnect);
        progressBar = findViewById(R.id.progressbar);
        gridView = findViewById(R.id.Grid_mode2);
        searchPanel = findViewById(R.id.search_Space);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Example: 1920x1080 gives 2 columns; 1080x1920 stays at 1.
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels){
            columns = 2;
        }
        Bundle bundle = getIntent().getExtras();
        // With no extras, bundle is null and the exception is caught, so nothing loads.
        try {
            filmsJson=bundle.getString("object");
            seriesJson=bundle.getString("object2");

            reLoad(seriesJson);
            // The key's presence alone, whatever its value, switches to films after the series
            // load.
            if (bundle.containsKey("goFilms")) {
                showFilms();
            }
        }catch (Exception ignored){}
    }

    /**
     * On films, back returns to series instead of leaving; overridePendingTransition after
     * finishing turns off the exit animation.
     */
    @Override
    public final void onBackPressed() {
        if (searchPanel.getVisibility() == View.VISIBLE) {
            searchPanel.setVisibility(View.GONE);
            return ;
        }
        if (selectedTab == 2){
            showSeries();
        }else{
            super.onBackPressed();
            finish();
            overridePendingTransition(0, 0);
        }

    }
    /**
     * Reads the enclosing activity's items on every call, so counts and rows follow whichever list
     * the last reload built.
     */
    public final class FilmsAdapter extends BaseAdapter {
        public Context context;
        public FilmsAdapter(FilmsMainActivity listener) {
            this.context = listener;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            SeriesViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.cell_item2, parent, false);
                viewHolder = new SeriesViewHolder() ;
                viewHolder.rootView = rowView.findViewById(R.id.ciRootView);
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // Width is screen width over columns minus 20 px; height is width / 4.6. Example:
                // 1080 px with one column gives 1060 wide and 230 high (230.4 truncated).
                int width = displayMetrics.widthPixels/columns - 20;
                viewHolder.rootView.getLayoutParams().width = width;
                viewHolder.rootView.getLayoutParams().height = (int) (width / 4.6f);
                viewHolder.nameView = rowView.findViewById(R.id.Title);
                viewHolder.photoView = rowView.findViewById(R.id.photo);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (SeriesViewHolder) rowView.getTag();
            }
            try {
                final JSONObject item = (JSONObject) items.get(position);
                viewHolder.nameView.setText(item.getString("name"));
                // isNull is true both when image2 is absent and when it holds JSON null; the photo
                // is then hidden so a recycled cell shows no old image.
                if (!item.isNull("image2")) {
                    viewHolder.photoView.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(item.getString("image2")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(viewHolder.photoView);
                }else{
                    viewHolder.photoView.setVisibility(View.GONE);
                }
                // Reset on every bind so a recycled cell opens the item it now shows, captured as
                // the final item.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i;
                            Bundle b;
                            // Only entries from reLoad carry "series"; both branches pass the
                            // item's JSON text under "object".
                            if (!item.has("series")){
                                i = new Intent(activity, FilmActivity.class);
                                b = new Bundle();
                                b.putString("object", String.valueOf(item));
                            }else{
                                i = new Intent(activity, SeriesLists.class);
                                b = new Bundle();
                                b.putString("object", String.valueOf(item));
                            }
                            i.putExtras(b);
                            startActivity(i);
                        }catch (Exception e){}
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rowView;
        }
    }

    /**
     * Rebuilds items from a series JSON array, tagging each entry with series = "1". The adapter
     * is attached before the loop fills items, which works because it reads items lazily. An empty
     * array hides the grid but leaves the progress bar; invalid JSON throws after items was
     * emptied but before a new adapter is set.
     */
    public final void reLoad(String json) {
        try {
            this.items = new ArrayList();
            this.gridView.invalidateViews();
            this.gridView.refreshDrawableState();
            JSONArray array = new JSONArray(json);
            FilmsAdapter adapter = new FilmsAdapter(activity);
            this.gridView.setAdapter(adapter);
            this.gridView.setNumColumns(columns);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                g.put("series", "1");
                this.items.add(g);
            }
            if (items.size()!=0){
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else{
                gridView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as reLoad without the series tag, so clicks on these cells open FilmActivity.
     */
    private void reLoadFilms(String json) {
        try {
            this.items = new ArrayList();
            this.gridView.invalidateViews();
            this.gridView.refreshDrawableState();
            JSONArray array = new JSONArray(json);
            FilmsAdapter adapter = new FilmsAdapter(activity);
            this.gridView.setAdapter(adapter);
            this.gridView.setNumColumns(columns);
            for (int i = 0; i < array.length(); i++) {
                JSONObject g = array.getJSONObject(i);
                this.items.add(g);
            }
            if (items.size()!=0){
                progressBar.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else{
                gridView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
