/*
 * Shows a grid of series for one category and lets the user open a series, browse its seasons and
 * mark it as a favorite. The category arrives as JSON in the "object" intent extra. onCreate
 * starts a Volley request for the first page, and the grid's scroll listener asks for further
 * pages, using lastId as the cursor. Request callbacks receive this activity and drive showSeries,
 * appendSeries and showSeasons, which fill seriesList and seasonList for the two inner adapters.
 * Favorites are JSON files named series_<id>.txt in an app-specific "favorites" folder. The
 * in-memory favorites list holds the same names without the extension.
 */
package com.mellenex.tv2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.ybq.android.spinkit.SpinKitView;

import messaging.internal.DelayedTask;

import app.callbacks.ContentClickListener;
import app.callbacks.CallbackHandler;
import app.callbacks.SeriesViewHolder;
import app.callbacks.SeasonViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.callbacks2.ActivityCallback;
import listeners.ActivityErrorCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.NumericNameComparator;

import handlers.MoreSeriesHandler;
import app.callbacks3.ActionCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;


import scroll.ScrollTask;

import androidx.appcompat.app.AppCompatActivity;

public class SeriesLists extends AppCompatActivity {

    /**
     * Static, so it outlives this instance; onDestroy sets it back to null.
     */
    public static String currentSeries;
    public SeriesLists activity = this;
    public FilmAdapter filmAdapter;
    /**
     * Raw lists of JSONObject that the adapters read directly. seriesList is created in showSeries
     * and seasonList in showSeasons, so each must exist before its adapter is asked for a count.
     */
    public ArrayList seriesList, seasonList;
    public GridView seriesGrid;
    public SpinKitView progressBar;
    public TextView categoryName, seriesName, storyText;
    public ImageView posterImage, favoriteButton;
    public RelativeLayout errorLayout, showSpace;
    public JSONObject category, selectedSeries;
    /**
     * Paging gates: isLoading is set when a load is triggered and cleared in appendSeries, while
     * canLoadMore blocks overlapping requests.
     */
    public boolean canLoadMore = true, isLoading = false;
    /**
     * Id of the last element in the most recently received page, sent as the "id" parameter of
     * loadMoreSeries; it starts at 0 until showSeries succeeds.
     */
    public long lastId = 0;
    public SharedPreferences preferences;
    public ImageView arrowImage;
    public ScrollView scrollView;
    public ListView seasonListView;
    /**
     * Grid column count; onCreate doubles it to 6 when the screen is at least as wide as it is
     * tall.
     */
    public int columns = 3;
    public LinearLayout optionsLayout, line2Layout;
    /**
     * Entries look like "series_42", matching favorite file names without ".txt".
     */
    public ArrayList<String> favorites = new ArrayList<>();
    /**
     * Blocks repeated favorite taps; DoFavorite clears it on entry and posts a delayed task
     * afterwards.
     */
    public boolean canToggleFavorite = true;
    public AlertDialog progressDialog;
    public JSONArray seasons, episodes;

    /**
     * Creates the favorites folder on first use and returns the file path, for example
     * ".../favorites/series_42.txt" for FileName "series_42".
     */
    public final String getFavoritePath(String FileName) {
        File dir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/" + FileName + ".txt";
    }

    /**
     * Copies five string fields from selectedSeries into a new JSON record, tagged "series" with
     * save version "2" and a millisecond timestamp. If selectedSeries is null or lacks any of
     * those keys, getString throws and the method returns null, which DoFavorite reports with an
     * error toast.
     */
    public final String buildFavoriteJson() {
        try {
            JSONObject Object = new JSONObject();
            Object.put("type", "series");
            Object.put("id", selectedSeries.getString("id"));
            Object.put("name", selectedSeries.getString("name"));
            Object.put("image", selectedSeries.getString("image"));
            Object.put("story", selectedSeries.getString("story"));
            Object.put("info", selectedSeries.getString("info"));
            Object.put("version_save", "2");
            // This fallback is kept only if the currentTimeMillis call throws.
            String timeStamp = "100000";
            try {
                timeStamp = String.valueOf(System.currentTimeMillis());
            } catch (Exception ex) {
            }
            Object.put("time", timeStamp);


            return Object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the record only when createNewFile reports a newly created file, so an existing file
     * of the same name is left as it is and nothing is written.
     */
    public final void writeFavoriteFile(String filmData, String fileName) {
        try {
            File myFile = new File(getFavoritePath(fileName));
            boolean fileCreated = myFile.createNewFile();
            if (fileCreated) {
                try (OutputStreamWriter myOutWriter = new OutputStreamWriter(new FileOutputStream(myFile))) {
                    myOutWriter.write(filmData);
                }
            }

        } catch (Exception e) {
            Log.e("Exception", "File write failed: " + e.toString());
            // The rethrow reaches DoFavorite's outer catch, so a failed write shows the error
            // toast and skips adding the key.
            throw new RuntimeException(e);
        }
    }


    /**
     * Binds views, sizes the grid for the screen, reads the category and starts the first page
     * request plus the favorites scan. It then installs the infinite-scroll listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_lists);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.progressBar = findViewById(R.id.progressbar);
        this.categoryName = findViewById(R.id.categoryName);
        this.seriesGrid = findViewById(R.id.Grid_mode2);
        this.seriesName = findViewById(R.id.name_series);
        this.storyText = findViewById(R.id.story_txt);
        this.posterImage = findViewById(R.id.image_poster);
        this.favoriteButton = findViewById(R.id.favorite);
        this.errorLayout = findViewById(R.id.errorConnect);
        this.showSpace = findViewById(R.id.Show_Space);
        this.scrollView = findViewById(R.id.itiScrollView);
        this.seasonListView = findViewById(R.id.listView);
        this.arrowImage = findViewById(R.id.arrow_ani);
        Glide.with(activity).load(R.drawable.right_arrow_ani).into(arrowImage);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Orientation decides the column count, for example 1920x1080 gives 6 columns and
        // 1080x1920 keeps 3.
        boolean isTablet = (outMetrics.widthPixels >= outMetrics.heightPixels);
        if (isTablet) {
            columns = columns * 2;
        }
        preferences = getSharedPreferences("app", Context.MODE_PRIVATE);

        // initializing linear layouts
        optionsLayout = findViewById(R.id.options);
        line2Layout = findViewById(R.id.line2);

        // The "object" extra must be category JSON with "name" and "id". If it is missing or
        // malformed, the exception is swallowed, so neither loadSeries nor loadFavorites runs and
        // the grid stays empty.
        Bundle extras = getIntent().getExtras();
        try {
            this.category = new JSONObject(extras.getString("object"));
            this.categoryName.setText(category.getString("name"));
            loadSeries(category.getString("id"));
            // loadSeries only queues an asynchronous request, so favorites are read before any
            // response can arrive.
            loadFavorites();
        } catch (Exception ignored) {

        }

        this.seriesGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItemposition,
                                 int visibleItemCount, int totalItemCount) {
                // Skips scroll events before showSeries has attached an adapter or while it is
                // empty.
                if (seriesGrid.getAdapter() == null)
                    return;
                if (seriesGrid.getAdapter().getCount() == 0)
                    return;
                // Worked case: first visible 10 plus 12 visible gives 22, and with 25 items 22 >=
                // 20, so the next page is requested.
                int lastInScreen = firstVisibleItemposition + visibleItemCount;
                if (lastInScreen >= totalItemCount - 5) {
                    if (!isLoading) {
                        isLoading = true;
                        // canLoadMore drops to false here; ScrollTask sets it back 200 ms later,
                        // so each request waits for the previous page.
                        if (totalItemCount > 8 && canLoadMore) {
                            canLoadMore = false;
                            try {
                                // lastId acts as the cursor, so the server is asked for items
                                // after the last one received.
                                loadMoreSeries(category.getString("id"), lastId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new Handler().postDelayed(
                                    new ScrollTask(3, activity), 200);
                        }
                    }
                }
            }
        });

    }

    /**
     * Click handler for the retry control; it sends a fresh first-page request for the same
     * category.
     */
    public void Reconnect(View v) {
        try {
            // The error layout is hidden right away; ActivityCallback is expected to show it
            // again if this attempt also fails.
            loadSeries(category.getString("id"));
        } catch (Exception ignored) {

        }
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Reveals the connection error layout that Reconnect hides again.
     */
    public final void showConnectionError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the details panel and resets it to a blank state. The placeholder drawable is looked
     * up by name, and getIdentifier returns 0 if it does not exist. selectedSeries becomes null,
     * so favorite and season actions need a new selection. The series scroll view comes back
     * instead of the season list, and the status bar color is restored to the one set in onCreate.
     */
    public final void hideSeriesDetails() {
        this.showSpace.setVisibility(View.GONE);
        this.seriesName.setText("");
        this.storyText.setText("");
        int stringId = getResources().getIdentifier("tv", "drawable", getPackageName());
        Glide.with(activity).load(stringId).transition(DrawableTransitionOptions.withCrossFade()).into(this.posterImage);
        selectedSeries = null;
        scrollView.setVisibility(View.VISIBLE);
        seasonListView.setVisibility(View.GONE);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    /**
     * Layout click handler that closes the details panel.
     */
    public void Show_Space(View v) {
        hideSeriesDetails();
    }

    /**
     * Adds every file name containing "series_" (not only as a prefix) with ".txt" stripped, so
     * "series_42.txt" becomes "series_42". The list is appended to, not cleared, and any error
     * leaves whatever was added so far.
     */
    public final void loadFavorites() {
        try {
            File dir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (dir.exists()) {
                String[] filmsFiles = dir.list();
                if (filmsFiles != null) {
                    for (String fileName : filmsFiles) {
                        if (fileName.contains("series_")) {
                            favorites.add(fileName.replace(".txt", ""));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void loadSeries(String id) {
        // A new queue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(activity);
        String url = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media-host.example") + ":4661/Pz5Tvd8NkdSeries";
        Map<String, String> params = new HashMap<>();
        params.put("i", id);
        // With a non-null JSON body Volley sends a POST, here {"i": id}. The base address comes
        // from the "mainURL" preference, with a default when it is unset.
        Request jsonObjReq = new JsonObjectRequest(url, new JSONObject(params), new CallbackHandler(this, 2),
                new app.callbacks3.ActivityCallback(this));
        // 10-second timeout, no retries, backoff multiplier 1.
        jsonObjReq.setRetryPolicy(
                new DefaultRetryPolicy(10000, 0, 1f));
        // Adding request to request queue
        queue.add(jsonObjReq);
    }

    /**
     * Shows a modal, non-cancelable progress dialog and requests seasons and episodes for
     * selectedSeries. progressDialog is kept in a field so code outside this method can dismiss
     * it.
     */
    public void getSeasonsEps(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewDialog = inflater.inflate(R.layout.hud, null);
        builder.setView(viewDialog);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();
        try {
            RequestQueue queue = Volley.newRequestQueue(activity);
            String url = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media-host.example") + ":4661/Pz5Tvd8NkdSeRxz";
            Map<String, String> params = new HashMap<>();
            // A null selectedSeries or a missing "id" throws here, and the catch below dismisses
            // the dialog and shows an error toast instead of sending anything.
            params.put("id", selectedSeries.getString("id"));
            Request jsonObjReq = new JsonObjectRequest(url, new JSONObject(params), new ActivityCallback(5, this),
                    new ActionCallback(4, this));
            jsonObjReq.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 0, 1f));
            // Adding request to request queue
            queue.add(jsonObjReq);
        } catch (Exception ignored) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sorts the current seasons array and rebuilds seasonList from it. The adapter is attached
     * before the list is filled, which works because it reads seasonList on each layout pass. With
     * no seasons the series scroll view stays visible, and any exception, such as seasons being
     * null, is only printed.
     */
    public final void showSeasons() {
        try {
            this.seasons = sortSeasons(this.seasons);
            seasonList = new ArrayList<>();

            seasonListView.invalidateViews();
            seasonListView.refreshDrawableState();
            SeasonAdapter adapter = new SeasonAdapter(activity);
            seasonListView.setAdapter(adapter);

            for (int i = 0; i < seasons.length(); i++) {
                JSONObject jo = seasons.getJSONObject(i);
                seasonList.add(jo);
            }
            if (seasonList.size() > 0) {

                scrollView.setVisibility(View.GONE);
                seasonListView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                seasonListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the grid contents with the first page. Duplicate ids within the page are dropped,
     * but lastId is read from the raw array's last element. Example: ids [5, 5, 9] give two cells
     * and lastId 9. An empty page hides the grid and leaves the spinner showing.
     */
    public final void showSeries(String data) {
        try {
            seriesList = new ArrayList<>();
            seriesGrid.invalidateViews();
            seriesGrid.refreshDrawableState();

            JSONArray json = new JSONArray(data);
            filmAdapter = new FilmAdapter(activity);
            seriesGrid.setAdapter(filmAdapter);
            // Uses the column count fixed in onCreate.
            seriesGrid.setNumColumns(columns);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject jo = json.getJSONObject(i);
                if (!ids.contains(jo.getString("id"))) {
                    seriesList.add(jo);
                    ids.add(jo.getString("id"));
                }
            }
            if (seriesList.size() != 0) {
                seriesGrid.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                line2Layout.setVisibility(View.VISIBLE);
                // getLong accepts a numeric id or a numeric string; any other value throws and the
                // catch swallows it, after the visibility changes above have already been made.
                lastId = json.getJSONObject(json.length() - 1).getLong("id");
            } else {
                seriesGrid.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    // Non-dubbed seasons first, then dubbed ones, each group sorted
    public static JSONArray sortSeasons(JSONArray array) {
        // Splits seasons by whether the name contains the marker word and sorts each group with a
        // differently configured NumericNameComparator. It then returns the first group followed
        // by the second. Any element without a string "name" makes it return the input unchanged.
        try {
            List<JSONObject> j = new ArrayList<>();
            List<JSONObject> x1 = new ArrayList<>();
            List<JSONObject> x2 = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String name = array.getJSONObject(i).getString("name");
                if (!name.contains("مدبلج")) {
                    x1.add(array.getJSONObject(i));
                }
            }
            Collections.sort(x1, new NumericNameComparator(2));
            for (int i = 0; i < array.length(); i++) {
                String name = array.getJSONObject(i).getString("name");
                if (name.contains("مدبلج")) {
                    x2.add(array.getJSONObject(i));
                }
            }
            Collections.sort(x2, new NumericNameComparator(1));
            j.addAll(x1);
            j.addAll(x2);
            return new JSONArray(j);
        } catch (JSONException ignored) {

        }
        return array;
    }

    /**
     * Appends one more page to seriesList and refreshes the grid. Duplicates are dropped only
     * within the incoming page; ids already in seriesList are not checked.
     */
    public final void appendSeries(String data) {
        try {
            JSONArray json = new JSONArray(data);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject jo = json.getJSONObject(i);
                if (!ids.contains(jo.getString("id"))) {
                    seriesList.add(jo);
                    ids.add(jo.getString("id"));
                }
            }
            if (seriesList.size() != 0) {
                // An empty page makes getJSONObject(-1) throw, so the catch skips the rest and
                // isLoading stays true, which stops further scroll-triggered loads.
                lastId = json.getJSONObject(json.length() - 1).getLong("id");
            }
            if (seriesList.size() != 0) {
                if (json.length() > 0) {
                    isLoading = false;
                }
            }

            // Relies on showSeries having created filmAdapter; if it has not, the resulting
            // exception is swallowed.
            filmAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Toggles the favorite state of selectedSeries using the key "series_<id>". Adding builds the
     * JSON record, writes the file, records the key and switches the icon on. Removing scans the
     * folder for the exact file name, deletes it, drops the key and switches the icon off. A null
     * selectedSeries lands in the outer catch and shows the error toast.
     */
    public void DoFavorite(View view) {
        if (canToggleFavorite) {
            canToggleFavorite = false;

            try {
                if (!favorites.contains("series_" + selectedSeries.getString("id"))) {
                    String favoriteDataString = buildFavoriteJson();
                    if (favoriteDataString != null) {
                        // A failed write throws, so the error toast shows and the key is not added.
                        writeFavoriteFile(favoriteDataString, "series_" + selectedSeries.getString("id"));
                        Toast.makeText(activity, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        favorites.add("series_" + selectedSeries.getString("id"));
                        Glide.with(activity).load(R.drawable.favorite_on).into(favoriteButton);
                    } else {
                        Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        File dir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (dir.exists()) {
                            String[] filmsFiles = dir.list();
                            if (filmsFiles != null) {
                                for (String fileName : filmsFiles) {
                                    if (fileName.equals("series_" + selectedSeries.getString("id") + ".txt")) {
                                        File file = new File(dir, fileName);
                                        file.delete();
                                        favorites.remove("series_" + selectedSeries.getString("id"));
                                        Glide.with(activity).load(R.drawable.favorite_off).into(favoriteButton);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }
            // Posted whether the toggle succeeded or failed, one second after the tap.
            new Handler().postDelayed(new DelayedTask(1, this), 1000);

        }
    }

    /**
     * Opens the series search screen with no transition animation.
     */
    public void SearchSeries(View view) {
        Intent s = new Intent(activity, SearchSeries.class);
        startActivity(s);
        overridePendingTransition(0, 0);
    }

    public void NewPressed(View view) {
    }

    /**
     * Forwards the same category JSON under "object", so the trend screen gets the same input
     * format as this one.
     */
    public void TrendPressed(View view) {
        Intent s = new Intent(activity, SeriesListsTrend.class);
        Bundle bundle = new Bundle();
        bundle.putString("object", String.valueOf(category));
        s.putExtras(bundle);
        startActivity(s);
        overridePendingTransition(0, 0);
    }

    public void Exit(View view) {
        finish();
    }

    /**
     * When the details panel is open, back closes it; otherwise back leaves the activity as usual.
     */
    @Override
    public final void onBackPressed() {
        if (showSpace.getVisibility() == View.VISIBLE) {
            hideSeriesDetails();
        } else
            super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        currentSeries = null;
        super.onDestroy();
    }

    /**
     * Grid adapter over the outer seriesList; item ids are just positions.
     */
    public final class FilmAdapter extends BaseAdapter {
        public Context context;
        public final SeriesLists outer = SeriesLists.this;

        public FilmAdapter(SeriesLists context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return seriesList.size();
        }

        @Override
        public final Object getItem(int i) {
            return seriesList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        /*
         * Set the data to the views
         */
        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {

            SeriesViewHolder holder;

            // Cell sizes are computed only when a view is inflated, and recycled views keep them.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.cell_film, parent, false);

                holder = new SeriesViewHolder();

                holder.rootView = convertView.findViewById(R.id.ciRootView);
                // Width
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // Example: a 1080-pixel-wide screen with 3 columns gives cells 340 wide and 510
                // high, keeping a 2:3 poster ratio.
                holder.rootView.getLayoutParams().width = (width / columns) - 20;

                // Height
                holder.rootView.getLayoutParams().height = (int) ((float) holder.rootView.getLayoutParams().width * 1.5f);
                // TextViews
                holder.nameView = convertView.findViewById(R.id.name);
                // ImageView
                holder.photoView = convertView.findViewById(R.id.photo);
                // Setting all the views to viewHolder
                convertView.setTag(holder);
            } else {

                holder = (SeriesViewHolder) convertView.getTag();
            }
            try {
                JSONObject object = (JSONObject) seriesList.get(position);

                holder.photoView.setClipToOutline(true);

                holder.nameView.setText(object.getString("name"));
                RequestBuilder requestBuilder;
                // isNull is true both for a missing key and for JSON null. Either way the named
                // placeholder is loaded, and it also serves as the error image for remote posters.
                if (!object.isNull("image")) {
                    int stringId = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    requestBuilder = Glide.with(activity)
                            .load(object.getString("image"))
                            .thumbnail(Glide.with(activity).load(R.drawable.wait))
                            .error(stringId)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(), new RoundedCorners());
                } else {
                    int stringId = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    requestBuilder = Glide.with(activity)
                            .load(stringId)
                            .transition(DrawableTransitionOptions.withCrossFade());
                }
                requestBuilder.into(holder.photoView);
                // The listener is rebuilt on every bind, so a recycled cell always acts on its
                // current item.
                holder.rootView.setOnClickListener(new ContentClickListener(this, object, 1));
            } catch (Exception ignored) {
            }
            return convertView;
        }
    }

    /**
     * List adapter over the outer seasonList; each row opens that season's episodes.
     */
    public final class SeasonAdapter extends BaseAdapter {

        public final Context context;

        public SeasonAdapter(SeriesLists context) {
            this.context = context;
        }

        @Override
        public final int getCount() {
            return seasonList.size();
        }

        @Override
        public final Object getItem(int i) {
            return seasonList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {

            SeasonViewHolder holder;

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.cell_season, parent, false);

                holder = new SeasonViewHolder();
                holder.rootView = convertView.findViewById(R.id.ciRootView);
                holder.titleView = convertView.findViewById(R.id.Title);
                holder.photoView = convertView.findViewById(R.id.photo);

                // Setting all the views to viewHolder
                convertView.setTag(holder);
            } else {

                holder = (SeasonViewHolder) convertView.getTag();
            }
            try {
                JSONObject season = (JSONObject) seasonList.get(position);
                holder.titleView.setText(season.getString("name"));

                // Keeps only episodes whose series_id matches selectedSeries and whose season_id
                // matches this row. Because getString converts numbers, an id of 3 and "3" compare
                // equal.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            ArrayList<JSONObject> seasonEps = new ArrayList<>();
                            // getting only season eps
                            for (int i = 0; i < episodes.length(); i++) {
                                JSONObject ep = episodes.getJSONObject(i);
                                if (ep.getString("series_id").equals(selectedSeries.getString("id"))) {
                                    if (ep.getString("season_id").equals(season.getString("id"))) {
                                        seasonEps.add(ep);
                                    }
                                }
                            }
                            // If no episode matches, the tap does nothing.
                            if (seasonEps.size() > 0) {
                                Intent s = new Intent(activity, EpsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("takeEpssFromDisk", "1");
                                SharedPreferences.Editor editor = preferences.edit();
                                // The episode list travels through the shared preferences instead
                                // of the intent, and the "1" extra tells the next screen where to
                                // read it. apply updates the in-memory preferences at once, so the
                                // started activity can read the value.
                                editor.putString("takeEpssFromDisk", seasonEps.toString());
                                editor.apply();
                                bundle.putString("name", selectedSeries.getString("name"));
                                bundle.putString("season", season.getString("name"));
                                bundle.putString("image", selectedSeries.getString("image"));
                                bundle.putString("series_id", selectedSeries.getString("id"));
                                bundle.putString("season_id", season.getString("id"));
                                s.putExtras(bundle);
                                startActivity(s);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    public void notihngs(View view) {
    }

    /**
     * Requests the page after the given cursor with the body {"i": category id, "id": page as a
     * string}, so lastId 1234 is sent as "1234". Timeout and retry settings are the same as in
     * loadSeries.
     */
    public final void loadMoreSeries(String id, long page) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String url = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media-host.example") + ":4661/Pz5Tvd8NkdSeries2";
        Map<String, String> params = new HashMap<>();
        params.put("i", id);
        params.put("id", String.valueOf(page));
        Request jsonObjReq;
        jsonObjReq = new JsonObjectRequest(url, new JSONObject(params), new MoreSeriesHandler(this),
                new ActivityErrorCallback(9, this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        // Adding request to request queue
        queue.add(jsonObjReq);
    }

}
