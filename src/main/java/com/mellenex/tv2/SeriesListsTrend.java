/*
 * Shows a grid of series for a category received as JSON in the intent extra "object", and lets
 * the user open one series to list its seasons, mark it as a favorite and launch the episodes
 * screen for a season. Volley requests to the host stored under "mainURL" fill the grid, and later
 * pages are requested as the grid scrolls. The scroll listener, the append path and the callback
 * objects handed this activity share pageOffset, isLoading and hasMorePages. Favorites are stored
 * as "series_<id>.txt" files under the app's external files directory and are mirrored in
 * favoriteIds. selectedSeries must be set before any details, favorite or season action runs.
 */
package com.mellenex.tv2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.ybq.android.spinkit.SpinKitView;

import messaging.internal.DelayedTask;
import messaging.internal.TokenCallback;

import app.callbacks.EpisodeNumberComparator;
import app.callbacks.SeriesTrendGridItemClickListener;
import app.callbacks.SeriesTrendRunnable;
import app.callbacks3.ResponseHandler;
import app.callbacks.SeriesViewHolder;
import app.callbacks.SeasonViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;


import app.callbacks2.TrendSeasonsResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callbacks2.FilmsResponseListener;

import scroll.ScrollTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

import callbacks3.FilmsErrorListener;
import listeners.ActivityErrorCallback;

/**
 * All fields are public and mutable, because the inner adapters, the scroll listener and the
 * callback objects built with this activity all work on the same state.
 */
public class SeriesListsTrend extends AppCompatActivity {
    /**
     * Raw list of JSONObject series backing the grid. showFilms replaces it and appendFilms
     * extends it. FilmAdapter reads this field on every call, so it must be non-null before the
     * grid queries the adapter.
     */
    public ArrayList films;
    /**
     * Raw list of JSONObject seasons backing SeasonAdapter, rebuilt from seasonsArray by
     * showSeasons.
     */
    public ArrayList seasons;
    public FilmAdapter filmAdapter;
    public GridView gridView;
    /**
     * seasonsArray is reordered by showSeasons before it is copied into seasons. episodesArray is
     * filtered by series_id and season_id when a season row is tapped, so both must hold data
     * before those paths run.
     */
    public JSONArray seasonsArray, episodesArray;
    public SpinKitView progressBar;
    public TextView categoryName;
    public RelativeLayout detailsLayout;
    public RelativeLayout errorLayout;
    public TextView seriesNameText;
    public TextView storyText;
    public ImageView posterImage;
    public ScrollView detailsScroll;
    public ImageView favoriteButton;
    public ListView seasonsList;
    /**
     * seriesJson is the category object from the intent; its "id" drives both loadSeasons and
     * loadNextPage. selectedSeries is the series whose details panel is open. It is cleared to
     * null by hideDetails, and getSeasonsEps, buildSeriesJson, DoFavorite and the season click all
     * read it.
     */
    public JSONObject seriesJson, selectedSeries;
    /**
     * Gate for paging. isLoading blocks new scroll triggers until a response clears it, and
     * hasMorePages is cleared just before each next-page request.
     */
    public boolean hasMorePages = true, isLoading = false;
    public SharedPreferences prefs;
    /**
     * Running count of items received so far, sent as the "id" offset of the next page. For
     * example, a first page of 30 items followed by one of 20 gives 50.
     */
    public long pageOffset = 0;
    /**
     * Number of grid columns, doubled to 6 in landscape. It is also used to derive each cell's
     * width.
     */
    public int columnCount = 3;
    public ImageView arrowImage;
    /**
     * Holds keys of the form "series_<id>", which match favorite file names with ".txt" removed.
     */
    public ArrayList favoriteIds = new ArrayList();
    public AlertDialog loadingDialog;
    /**
     * Debounce flag for the favorite button. DoFavorite clears it and does nothing while it is
     * false.
     */
    public boolean favoriteClickReady = true;
    public SeriesListsTrend activity = this;

    // Writes the content to favorites/<filename>.txt, only when the file does not exist yet.
    public final void saveToFile(String content, String filename) {
        try {
            File file = new File(favoriteFilePath(filename));
            // createNewFile returns false when the file already exists, so an existing favorite
            // entry is kept as is. Any I/O failure is rethrown as a RuntimeException, which the
            // outer catch in DoFavorite turns into an error toast.
            if (file.createNewFile()) {
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file))) {
                    writer.write(content);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "File write failed: " + e.toString());
            throw new RuntimeException(e);
        }
    }

	/**
	 * Shows a non-cancelable loading dialog, then posts the selected series id. Replies go to
	 * TrendSeasonsResponse and errors to TokenCallback. The dialog is stored in loadingDialog so
	 * it can be dismissed later; here it is dismissed only when building the request throws, for
	 * example when selectedSeries is null or has no "id".
	 */
	public void getSeasonsEps(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hud, null));
		builder.setCancelable(false);
		this.loadingDialog = builder.create();
		this.loadingDialog.show();

		try {
			RequestQueue queue = Volley.newRequestQueue(activity);
			// The base address comes from the "app" preferences, with a fallback host, and port
			// 4661 and a path are appended to it.
			String url = this.getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://tvhost.example") + ":4661/Pz5Tvd8NkdSeRxz";
			HashMap params = new HashMap();
			params.put("id", this.selectedSeries.getString("id"));
			Request request = new JsonObjectRequest(url, new JSONObject(params), new TrendSeasonsResponse(this), new TokenCallback(this));
			// Sets a 10 second timeout with zero retries and a backoff multiplier of 1, so a slow
			// reply fails once instead of being resent.
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
			queue.add(request);
		} catch (Exception e) {
			if (this.loadingDialog != null) {
				this.loadingDialog.dismiss();
			}

			Toast.makeText(this.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
		}

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series_lists_trend);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressBar = findViewById(R.id.progressbar);
        categoryName = findViewById(R.id.categoryName);
        gridView = findViewById(R.id.Grid_mode2);
        seriesNameText = findViewById(R.id.name_series);
        storyText = findViewById(R.id.story_txt);
        posterImage = findViewById(R.id.image_poster);
        favoriteButton = findViewById(R.id.favorite);
        errorLayout = findViewById(R.id.errorConnect);
        detailsLayout = findViewById(R.id.Show_Space);
        detailsScroll = findViewById(R.id.itiScrollView);
        seasonsList = findViewById(R.id.listView);
        arrowImage = findViewById(R.id.arrow_ani);
        Glide.with(activity)
                .load(R.drawable.right_arrow_ani)
                .into(arrowImage);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        boolean landscape;
        // Width greater than or equal to height counts as landscape, so a square display also gets
        // the doubled column count.
        if (metrics.widthPixels >= metrics.heightPixels) {
            landscape = true;
        } else {
            landscape = false;
        }
        if (landscape) {
            // In landscape, 3 columns become 6.
            this.columnCount = this.columnCount * 2;
        }
        this.prefs = this.getSharedPreferences("app", Context.MODE_PRIVATE);
        Bundle extras = this.getIntent().getExtras();

        // If the extras are null or "object" is missing or not JSON, the exception is swallowed,
        // no request is sent and favorites are not loaded.
        try {
            this.seriesJson = new JSONObject(extras.getString("object"));
            this.categoryName.setText(this.seriesJson.getString("name"));
            // When SeriesLists.currentSeries is set, seasons are not requested here; the offset
            // is reset and a delayed task runs 300 ms later instead.
            if (SeriesLists.currentSeries == null) {
                this.loadSeasons(this.seriesJson.getString("id"));
            } else {
                this.pageOffset = 0L;
                Handler handler = new Handler();
                Runnable task = new SeriesTrendRunnable(this);
                handler.postDelayed(task, 300);
            }

            // Runs in either branch, so favoriteIds is filled before the user can toggle a
            // favorite.
            this.loadFavorites();
        } catch (Exception e) {
        }

        // Loads the next page when the grid is scrolled near its end.
        this.gridView.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    @Override
                    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                        // Scroll events can arrive before showFilms has set an adapter, or while
                        // it is empty; both cases are ignored.
                        if (gridView.getAdapter() == null) {
                            return;
                        }
                        if (gridView.getAdapter().getCount() == 0) {
                            return;
                        }
                        // Fires when the last visible position is within 5 of the total. For
                        // example, first 12 plus 9 visible gives 21, which is at least 25 - 5 =
                        // 20, so it triggers.
                        if (firstVisible + visibleCount >= totalCount - 5 && !isLoading) {
                            isLoading = true;
                            // More than 8 items must be present. hasMorePages is cleared before
                            // the request so further scroll events cannot send a duplicate page
                            // request.
                            if (totalCount > 8 && SeriesListsTrend.this.hasMorePages) {
                                SeriesListsTrend.this.hasMorePages = false;
                                try {
                                    // The current pageOffset tells the server how many items have
                                    // already been received.
                                    loadNextPage(seriesJson.getString("id"), pageOffset);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Handler h = new Handler();
                                Runnable r = new ScrollTask(2, SeriesListsTrend.this);
                                // After 200 ms, a ScrollTask built with code 2 and this activity
                                // is run.
                                h.postDelayed(r, 200);
                            }
                        }
                    }

                    @Override
                    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
                });
    }

    // Builds the favorite entry saved to disk for the selected series.
    public final String buildSeriesJson() {
        // A missing key in selectedSeries throws a JSONException, so the method returns null, and
        // DoFavorite reports that as an error toast.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "series");
            jsonObject.put("id", this.selectedSeries.getString("id"));
            jsonObject.put("name", this.selectedSeries.getString("name"));
            jsonObject.put("image", this.selectedSeries.getString("image"));
            jsonObject.put("story", this.selectedSeries.getString("story"));
            jsonObject.put("info", this.selectedSeries.getString("info"));
            // Adds a fixed save-format marker and the current time in milliseconds, stored as a
            // string.
            jsonObject.put("version_save", "2");
            jsonObject.put("time", System.currentTimeMillis() + "");
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Posts {"i": seriesId} to the series endpoint. Replies go to FilmsResponseListener and errors
     * to FilmsErrorListener, both built with code 3 and this activity. onCreate and Reconnect call
     * it, and each call creates a new RequestQueue.
     */
    public final void loadSeasons(String seriesId) {
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String seasonsUrl = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://tvhost.example") + ":4661/Pz5Tvd8NkdSeriesT";
        HashMap hashMap = new HashMap();
        hashMap.put("i", seriesId);
        Request jsonObjectRequest = new JsonObjectRequest(seasonsUrl, new JSONObject(hashMap), new FilmsResponseListener(3, this), new FilmsErrorListener(3, this));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the category id as "i" and the offset as the string "id", so an offset of 30 is sent
     * as "30". Replies go to ResponseHandler built with code 5 and errors to ActivityErrorCallback
     * built with code 4.
     */
    public final void loadNextPage(String seriesId, long offset) {
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String seriesPageUrl = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://tvhost.example") + ":4661/Pz5Tvd8NkdSeries2T";
        HashMap hashMap = new HashMap();
        hashMap.put("i", seriesId);
        hashMap.put("id", String.valueOf(offset));
        Request jsonObjectRequest = new JsonObjectRequest(seriesPageUrl, new JSONObject(hashMap), new ResponseHandler(5, this), new ActivityErrorCallback(4, this));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    // Non-dubbed seasons first, then dubbed ones, each group sorted on its own.
    public static JSONArray sortSeasonsByDubbed(JSONArray original) {
        try {
            ArrayList newSeasons = new ArrayList();
            ArrayList nonDubbedSeasons = new ArrayList();
            ArrayList dubbedSeasons = new ArrayList();

            // First pass collects the seasons whose name lacks the dubbed marker. The second pass
            // below collects the rest, so every entry lands in exactly one group.
            for(int j = 0; j < original.length(); ++j) {
                if (!original.getJSONObject(j).getString("name").contains("مدبلج")) {
                    nonDubbedSeasons.add(original.getJSONObject(j));
                }
            }

            // Each group keeps the order that EpisodeNumberComparator gives. For example, names
            // A(dubbed), B and C give B and C in comparator order, then A.
            Collections.sort(nonDubbedSeasons, new EpisodeNumberComparator());
            int i = 0;

            for(int length = original.length(); i < length; ++i) {
                if (original.getJSONObject(i).getString("name").contains("مدبلج")) {
                    dubbedSeasons.add(original.getJSONObject(i));
                }
            }

            Collections.sort(dubbedSeasons, new EpisodeNumberComparator());
            newSeasons.addAll(nonDubbedSeasons);
            newSeasons.addAll(dubbedSeasons);
            // The result holds the same JSONObject instances, only in a new order.
            return new JSONArray(newSeasons);
        } catch (JSONException e) {
            // Any JSON error, such as a season without "name", returns the input unchanged and
            // unsorted.
            return original;
        }
    }


    public void DoFavorite(View view) {
        if (this.favoriteClickReady) {
            this.favoriteClickReady = false;

            try {
                // Membership of the "series_<id>" key in favoriteIds decides whether this tap adds
                // or removes the favorite.
                if (!this.favoriteIds.contains("series_" + this.selectedSeries.getString("id"))) {
                    String json = this.buildSeriesJson();
                    if (json != null) {
                        // The key doubles as the file name, so loadFavorites can rebuild the same
                        // key from the directory on the next start.
                        this.saveToFile(json, "series_" + this.selectedSeries.getString("id"));
                        Toast.makeText(this.activity, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        this.favoriteIds.add("series_" + this.selectedSeries.getString("id"));
                        Glide.with(this.activity).load(R.drawable.favorite_on).into(this.favoriteButton);
                    } else {
                        Toast.makeText(this.activity, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Removal scans the favorites directory for the exact file name. If no such
                    // file is found, the key stays in favoriteIds and the icon is unchanged.
                    // Errors in this branch are swallowed without a toast.
                    try {
                        File favoritesDir = new File(this.getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (favoritesDir.exists()) {
                            String[] files = favoritesDir.list();
                            if (files != null) {
                                int len = files.length;
                                for (int i = 0; i < len; i++) {
                                    String filename = files[i];
                                    if (filename.equals("series_" + this.selectedSeries.getString("id") + ".txt")) {
                                        new File(favoritesDir, filename).delete();
                                        this.favoriteIds.remove("series_" + this.selectedSeries.getString("id"));
                                        Glide.with(this.activity).load(R.drawable.favorite_off).into(this.favoriteButton);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) { }
                }
            } catch (Exception e) {
                Context context = this.activity;
                Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }

            Handler h = new Handler();
            // Posted whether the tap added, removed or failed. Nothing in this method sets
            // favoriteClickReady back to true.
            h.postDelayed(new DelayedTask(5, this), 1000L);
        }
    }
    /**
     * Creates the favorites directory under the app's external files directory if needed, then
     * builds the file path. For example, "series_42" gives ".../favorites/series_42.txt".
     */
    public final String favoriteFilePath(String filename) {
        File dir = new File(this.getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.getAbsolutePath() + "/" + filename + ".txt";
    }
    public void TrendPressed(View view) {
    }
    public void Exit(View view) {
        this.finish();
        // Passing 0 for both animations closes the screen without a transition.
        this.overridePendingTransition(0, 0);
    }
    public void NewPressed(View view) {
        this.finish();
        this.overridePendingTransition(0, 0);
    }
    /**
     * Resets pageOffset so the reload starts from the first page. The error layout is hidden even
     * if building the request fails.
     */
    public void Reconnect(View view) {
        try {
            this.pageOffset = 0L;
            this.loadSeasons(this.seriesJson.getString("id"));
        } catch (Exception e) {
        }

        this.errorLayout.setVisibility(View.GONE);
    }
    public void SearchSeries(View view) {
        Intent intent = new Intent(activity, SearchSeries.class);
        this.startActivity(intent);
        overridePendingTransition(0, 0);
    }
    public void Show_Space(View view) {
        this.hideDetails();
    }
    @Override
    public final void onBackPressed() {
        // The first Back closes an open details panel and a second Back leaves the screen.
        if (detailsLayout.getVisibility() == View.VISIBLE) {
            hideDetails();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }
    public void notihngs(View view) {
    }
    // Decrypts the server response and shows the series it lists.
    public final void onFilmsResponse(String response) {
        try {
            // The reply is decrypted with Raisia.cipher. The plaintext must be a JSON object whose
            // "series" value is a JSON array string.
            String decrypted = Raisia.cipher.decrypt(response);
            JSONObject responseObject = new JSONObject(decrypted);
            this.showFilms(responseObject.getString("series"));
            // isLoading is cleared only after showFilms returns. On any failure it keeps its value
            // and only a log line is written.
            this.isLoading = false;
        } catch (Exception e) {
            Log.e("yyyy", "error");
        }
    }
    /**
     * Replaces the grid contents with a new list and a new adapter. Ids are deduplicated within
     * this array, and pageOffset grows by the raw array length.
     */
    public final void showFilms(String films) {
        try {
            this.films = new ArrayList();
            this.gridView.invalidateViews();
            this.gridView.refreshDrawableState();
            JSONArray jSONArray = new JSONArray(films);
            this.filmAdapter = new FilmAdapter(this.activity);
            this.gridView.setAdapter(this.filmAdapter);
            this.gridView.setNumColumns(this.columnCount);
            ArrayList ids = new ArrayList();
            for (int i = 0; i < jSONArray.length(); ) {
                JSONObject object = jSONArray.getJSONObject(i);
                // Only the first occurrence of an id is kept. For example, ids 1, 2, 1 give two
                // cells.
                if (!ids.contains(object.getString("id"))) {
                    this.films.add(object);
                    ids.add(object.getString("id"));
                }
                i++;
            }
            if (this.films.size() != 0) {
                this.gridView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                // Adds the raw length, duplicates included, so the ids 1, 2, 1 example still
                // advances the offset by 3. The offset is added to rather than reset; Reconnect
                // resets it.
                this.pageOffset += jSONArray.length();
            } else {
                // An empty result hides the grid and leaves the spinner visible.
                this.gridView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { }
    }
    /**
     * Adds a page to the existing list. The ids list is new for each call, so duplicates are
     * dropped only within this page.
     */
    public final void appendFilms(String str) {
        try {
            JSONArray array = new JSONArray(str);
            ArrayList ids = new ArrayList();

            for(int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                if (!ids.contains(object.getString("id"))) {
                    this.films.add(object);
                    ids.add(object.getString("id"));
                }
            }

            if (this.films.size() != 0) {
                // Like showFilms, the offset grows by the raw page length.
                this.pageOffset += array.length();
            }

            // Further pages may follow only while the last one brought results.
            if (this.films.size() != 0 && array.length() > 0) {
                this.isLoading = false;
            }
            // filmAdapter is set only by showFilms, so appending before a first page has been
            // shown throws, and the exception is swallowed.
            this.filmAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

    }
    public final void showError() {
        this.errorLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Sorts seasonsArray, copies it into a new seasons list and attaches a new SeasonAdapter. The
     * adapter reads the field when the list lays out, so filling the list after setAdapter still
     * shows every row.
     */
    public final void showSeasons() {
        try {
            this.seasonsArray = sortSeasonsByDubbed(this.seasonsArray);
            this.seasons = new ArrayList();
            this.seasonsList.invalidateViews();
            this.seasonsList.refreshDrawableState();
            SeasonAdapter seasonAdapter = new SeasonAdapter(this.activity);
            this.seasonsList.setAdapter(seasonAdapter);

            for (int i = 0; i < this.seasonsArray.length(); ) {
                JSONObject season = this.seasonsArray.getJSONObject(i);
                this.seasons.add(season);
                ++i;
            }
            // With no seasons, the story scroll view is shown instead of the empty list.
            if (this.seasons.size() > 0) {
                this.detailsScroll.setVisibility(View.GONE);
                this.seasonsList.setVisibility(View.VISIBLE);
            } else {
                this.detailsScroll.setVisibility(View.VISIBLE);
                this.seasonsList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears the details panel and looks up the "tv" placeholder poster by name. It also clears
     * selectedSeries, so later favorite or season actions fail until a series is selected again.
     */
    public final void hideDetails() {
        this.detailsLayout.setVisibility(View.GONE);
        this.seriesNameText.setText("");
        this.storyText.setText("");
        int tvDrawable = this.getResources().getIdentifier("tv", "drawable", this.getPackageName());
        Glide.with(this.activity)
                .load(tvDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this.posterImage);
        this.selectedSeries = null;
        this.detailsScroll.setVisibility(View.VISIBLE);
        this.seasonsList.setVisibility(View.GONE);
        // Restores the same status bar color that onCreate sets.
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }
    /**
     * Any file whose name contains "series_" becomes a key, with ".txt" removed. Entries are
     * appended without clearing the list first.
     */
    public final void loadFavorites() {
        try {
            File favoritesDir = new File(this.getApplicationContext().getExternalFilesDir(""), "favorites");
            if (favoritesDir.exists()) {
                String[] files = favoritesDir.list();
                if (files != null) {
                    for (String filename : files) {
                        if (filename.contains("series_")) {
                            this.favoriteIds.add(filename.replace(".txt", ""));
                        }
                    }
                }
            }
        } catch (Exception e) { }
    }
    /**
     * Reads the outer films list on every call, so items added to it appear after
     * notifyDataSetChanged.
     */
    public final class FilmAdapter extends BaseAdapter {
        public Context context;
        public final SeriesListsTrend activity = SeriesListsTrend.this;

        public FilmAdapter(SeriesListsTrend context) {
            super();
            this.context = context;
        }

        @Override
        public final int getCount() {
            return SeriesListsTrend.this.films.size();
        }

        @Override
        public final Object getItem(int position) {
            return SeriesListsTrend.this.films.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(int position, View convertView, ViewGroup parent) {
            SeriesViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_film, parent, false);
                holder = new SeriesViewHolder();
                holder.rootView = convertView.findViewById(R.id.ciRootView);
                Display display = SeriesListsTrend.this.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // Cell width is the screen width divided by the column count, minus 20 px, and the
                // height is 1.5 times the width. For example, 1080 px with 3 columns gives 340 by
                // 510. This size is set only when a cell is inflated; recycled cells keep theirs.
                int width = metrics.widthPixels / SeriesListsTrend.this.columnCount - 20;
                holder.rootView.getLayoutParams().width = width;
                holder.rootView.getLayoutParams().height = (int) ((float) width * 1.5f);
                holder.nameView = convertView.findViewById(R.id.name);
                holder.photoView = convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            } else {
                holder = (SeriesViewHolder) convertView.getTag();
            }

            try {
                JSONObject film = (JSONObject) SeriesListsTrend.this.films.get(position);
                holder.photoView.setClipToOutline(true);
                RequestBuilder callFilms;

                holder.nameView.setText(film.getString("name"));
                // With an image URL, Glide shows the "wait" drawable while loading, falls back to
                // "noimage" on error, and applies center crop and rounded corners. With a null
                // image, "noimage" is shown directly.
                if (!film.isNull("image")) {
                    int noImage = SeriesListsTrend.this.getResources().getIdentifier("noimage", "drawable", SeriesListsTrend.this.getPackageName());
                    callFilms = (RequestBuilder) ((RequestBuilder) Glide.with(SeriesListsTrend.this.activity)
                            .load(film.getString("image"))
                            .thumbnail(Glide.with(SeriesListsTrend.this.activity)
                                    .load(R.drawable.wait))
                            .error(noImage))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(), new RoundedCorners());
                } else {
                    int resource = SeriesListsTrend.this.getResources()
                            .getIdentifier("noimage", "drawable", SeriesListsTrend.this.getPackageName());
                    callFilms = Glide.with(SeriesListsTrend.this.activity)
                            .load(resource)
                            .transition(DrawableTransitionOptions.withCrossFade());
                }

                callFilms.into(holder.photoView);
                // The click listener gets this adapter and the row's JSONObject.
                holder.rootView.setOnClickListener(new SeriesTrendGridItemClickListener(this, film));
            } catch (Exception e) {
            }

            return convertView;
        }
    }
    /**
     * Reads the outer seasons list, so showSeasons must fill it before rows are drawn.
     */
    public final class SeasonAdapter extends BaseAdapter {
        public final Context context;
        public SeasonAdapter(SeriesListsTrend seriesListsTrend) {
            super();
            this.context = seriesListsTrend;
        }
        @Override
        public final int getCount() {
            return SeriesListsTrend.this.seasons.size();
        }

        @Override
        public final Object getItem(int position) {
            return SeriesListsTrend.this.seasons.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(final int position, View convertView, ViewGroup parent) {
            SeasonViewHolder setViewBySeasonClick;
            if (convertView == null) {
                LayoutInflater seasons = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = seasons.inflate(R.layout.cell_season, parent, false);
                setViewBySeasonClick = new SeasonViewHolder();
                setViewBySeasonClick.rootView = convertView.findViewById(R.id.ciRootView);
                setViewBySeasonClick.titleView = convertView.findViewById(R.id.Title);
                setViewBySeasonClick.photoView = convertView.findViewById(R.id.photo);
                convertView.setTag(setViewBySeasonClick);
            } else {
                setViewBySeasonClick = (SeasonViewHolder) convertView.getTag();
            }

            try {
                final JSONObject season = (JSONObject) SeriesListsTrend.this.seasons.get(position);
                setViewBySeasonClick.titleView.setText(season.getString("name"));

                // Opens the season's episodes, passing them through the shared preferences.
                setViewBySeasonClick.rootView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                try {
                                    ArrayList setSeasonInDisk = new ArrayList();
                                    // Keeps only the episodes whose series_id matches the open
                                    // series and whose season_id matches this row's season.
                                    for (int i = 0; i < SeriesListsTrend.this.episodesArray.length(); ++i) {
                                        JSONObject episode = SeriesListsTrend.this.episodesArray.getJSONObject(i);
                                        if (episode.getString("series_id").equals(SeriesListsTrend.this.selectedSeries.getString("id"))
                                                && episode.getString("season_id").equals(season.getString("id"))) {
                                            setSeasonInDisk.add(episode);
                                        }
                                    }
                                    // When no episode matches, the tap does nothing.
                                    if (setSeasonInDisk.size() > 0) {
                                        Intent intent = new Intent(SeriesListsTrend.this.activity, EpsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("takeEpssFromDisk", "1");
                                        SharedPreferences.Editor editor = SeriesListsTrend.this.prefs.edit();
                                        // The episode list is passed through preferences as the
                                        // ArrayList's string form, while the bundle carries only
                                        // the flag "1" under the same key. apply updates the
                                        // in-memory preferences at once, so the next screen can
                                        // read the list even before it is written to disk.
                                        editor.putString("takeEpssFromDisk", setSeasonInDisk.toString());
                                        editor.apply();
                                        bundle.putString("name", SeriesListsTrend.this.selectedSeries.getString("name"));
                                        bundle.putString("season", season.getString("name"));
                                        bundle.putString("image", SeriesListsTrend.this.selectedSeries.getString("image"));
                                        bundle.putString("series_id", SeriesListsTrend.this.selectedSeries.getString("id"));
                                        bundle.putString("season_id", season.getString("id"));
                                        intent.putExtras(bundle);
                                        SeriesListsTrend.this.startActivity(intent);
                                    }
                                } catch (Exception e) { }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }



}
