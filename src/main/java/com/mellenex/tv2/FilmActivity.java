/*
 * Shows one film category as a scrolling grid and drives playback, favorites and downloads for the
 * film picked from it. onCreate parses the category JSON from the "object" extra and posts its id
 * through loadFilms. showFilms rebuilds the shared films list that FilmGridAdapter reads, and
 * appendFilms extends it when scrolling near the end calls loadMoreFilms with the lastFilmId
 * cursor. With currentFilm set, playFilm either starts Player directly, opens a QualityDialog
 * built from the quality flags, or requests the film page; loadWebStreams loads main_url in a
 * hidden WebView, and streamLabels/streamUrls then feed playFromStreamList and openExternalLink.
 * updateAdState gates interstitials under a per-day cap, and favorites are JSON .txt files
 * mirrored in favoriteIds.
 */
package com.mellenex.tv2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import androidx.appcompat.app.AppCompatActivity;
import tasks.TimeoutTask;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;

import messaging.internal.TokenCallback;

import app.callbacks.FilmDownloadQualityClickListener;
import app.callbacks.FilmGridItemClickListener;
import app.callbacks.FilmItemClickListener;
import app.callbacks.FilmPageRequest;
import app.callbacks.PermissionAndResultHandler;
import app.callbacks.FilmWebViewRunnable;
import app.callbacks.SeriesViewHolder;
import app.callbacks.FilmPlaybackListener;
import app.callbacks.FilmHeadersRequest;
import app.callbacks.FilmPageLinkCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import listeners.SilentErrorListener;
import responses.IgnoreResponse;
import scroll.ScrollTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks3.ResponseHandler;
import callbacks3.FilmsErrorListener;

import app.callbacks2.BundleArgsParser;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class FilmActivity extends AppCompatActivity {
    /**
     * Static and shared by all instances; onDestroy sets it to null, and nothing else in this
     * class assigns it.
     */
    public static String instance;
    public GridView filmGrid;
    public ImageView posterImage, favoriteImage, arrowImage;
    public FilmGridAdapter filmAdapter;
    public TextView channelNameText, storyText, categoryName;
    public SpinKitView progressBar;
    public RelativeLayout showSpaceLayout, errorConnectLayout;
    /**
     * The category parsed from the "object" extra. Its "id" keys loadFilms, loadMoreFilms and
     * Reconnect, and TrendPressed forwards it as text.
     */
    public JSONObject filmInfo;
    /**
     * The film whose details panel is open, or null after hideShowSpace. ShowFilm checks for null;
     * DoFavorite, playFilm, showDownloadDialog and the stream methods read it without checking.
     */
    public JSONObject currentFilm;
    public LinearLayout optionsLayout, line2Layout;
    public SharedPreferences prefs;
    public AlertDialog loadingDialog;
    /**
     * Set when Player is started or queued behind an ad. onResume reads it and clears it once.
     */
    public boolean returnFromPlayer = false;
    /**
     * Alias of this, so anonymous classes and Glide calls can name the activity without a
     * qualified this.
     */
    public FilmActivity self = this;
    /**
     * Raw list of film JSONObjects backing FilmGridAdapter. It stays null until showFilms runs,
     * and the adapter is only attached there.
     */
    public ArrayList films;
    /**
     * Three columns in portrait. onCreate doubles it to six when width is at least height, and the
     * adapter divides the screen width by it to size each cell.
     */
    public int gridColumns = 3;

    /**
     * "1" means the previous updateAdState call granted an ad slot, "0" that it did not. It is
     * stored per day under "show_<date>".
     */
    public String adShownState = "0";
    /**
     * Number of ad slots granted today, stored per day under "howshow_<date>" and capped by the
     * "maxAds" preference.
     */
    public int adShowCount = 0;

    /**
     * Paging guards. isLoadingMore blocks re-triggering while a page is pending. canLoadMore is
     * set false when a page is requested, so another request needs it set true again.
     */
    public boolean canLoadMore = true, isLoadingMore = false;
    /**
     * Cursor sent as "id" to loadMoreFilms. It holds the id of the last element of the latest
     * response array, read before duplicates are dropped.
     */
    public long lastFilmId = 0;

    /**
     * Main-thread handler used to post and cancel webTimeoutTask.
     */
    public Handler handler = new Handler();
    public WebView webView;
    /**
     * loadWebStreams sets it false when a load starts, and onPageCommitVisible acts only while it
     * is false. Within this class it is never set back to true.
     */
    public boolean webStreamPending = true;
    /**
     * Four encrypted values. loadWebStreams picks one at random for each page load and decrypts it
     * into the x-requested-with header.
     */
    public String[] encodedHeaderKeys = {
            "CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=",
            "1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=",
            "/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=",
            "os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo="
    };
    /**
     * Posted 10 s after a WebView load starts and removed at the first visible page commit.
     */
    public TimeoutTask webTimeoutTask = new TimeoutTask(this, 2);

    /**
     * Stream-source and quality flags for the current film. The non-direct branch of playFilm
     * resets them on every call, and markQuality sets the has* flags.
     */
    public boolean hasVidhdLink = false;
    public String vidhdUrl = "none";
    public boolean hasDownloadQuality = false, has240 = false, has360 = false,
            has480 = false, has720 = false, has1080 = false;
    /**
     * Parallel lists: the label at index i describes the url at index i. They are cached per film,
     * and playFilm replaces them only when the film id changes, which lets loadWebStreams skip the
     * WebView on a repeat visit.
     */
    public ArrayList streamLabels = new ArrayList();
    public ArrayList streamUrls = new ArrayList();
    /**
     * True when the film has a "down_quality" entry whose value is anything other than "close". It
     * enables the download item together with Raisia.isSettingFour.
     */
    public boolean hasDownloadOption = false;

    // Favorites list stored locally (written as json files in app storage)
    public ArrayList favoriteIds = new ArrayList();
    /**
     * Debounce flag: DoFavorite clears it and re-enables it 1000 ms later, so taps inside that
     * window are ignored.
     */
    public boolean favoriteClickAllowed = true;
    /**
     * Id of the film whose streams are cached in streamLabels/streamUrls. The value -1 means none
     * yet.
     */
    public long currentFilmId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressBar = findViewById(R.id.progressbar);
        categoryName = findViewById(R.id.categoryName);
        filmGrid = findViewById(R.id.Grid_mode2);
        channelNameText = findViewById(R.id.name_channel);
        storyText = findViewById(R.id.story_txt);
        posterImage = findViewById(R.id.image_poster);
        favoriteImage = findViewById(R.id.favorite);
        errorConnectLayout = findViewById(R.id.errorConnect);
        showSpaceLayout = findViewById(R.id.Show_Space);
        prefs = getSharedPreferences("app", MODE_PRIVATE);
        // Both ad counters are read under today's keys, so a new day starts at count 0 and state
        // "0".
        adShowCount = prefs.getInt("howshow_" + currentDateKey(), 0);
        adShownState = prefs.getString("show_" + currentDateKey(), "0");
        arrowImage = findViewById(R.id.arrow_ani);
        Glide.with(self)
                .load(R.drawable.right_arrow_ani).into(arrowImage);
        Display display = self.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // A square or landscape screen gets 6 columns. For example, 1920x1080 gives 3*2 = 6, and
        // 1080x1920 keeps 3.
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            gridColumns *= 2;
        }
        optionsLayout = findViewById(R.id.options);
        line2Layout = findViewById(R.id.line2);
        // If the extras or "object" are missing or not JSON, the catch below swallows the error
        // and the grid stays empty with the spinner showing.
        Bundle extras = getIntent().getExtras();
        try {
            filmInfo = new JSONObject(extras.getString("object"));
            categoryName.setText(filmInfo.getString("name"));
            // loadFavorites sits in the same try, so it runs only if parsing and the loadFilms
            // call did not throw.
            loadFilms(filmInfo.getString("id"));
            loadFavorites();
        } catch (Exception ignored) {}
        // Pages in more films when the visible range comes within 5 items of the end.
        filmGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (filmGrid.getAdapter() == null) return;
                if (filmGrid.getAdapter().getCount() == 0) return;
                int last = firstVisibleItem + visibleItemCount;
                // Example: 20 items with firstVisible 12 and visibleCount 4 gives last 16 ≥ 15, so
                // a page is requested. isLoadingMore is set even when the inner test fails, which
                // blocks further triggers until appendFilms clears it.
                if (last >= totalItemCount - 5 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Lists of 8 or fewer items never page, and canLoadMore must still be true
                    // from before.
                    if (totalItemCount > 8 && canLoadMore) {
                        canLoadMore = false;
                        try {
                            loadMoreFilms(filmInfo.getString("id"), lastFilmId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        new Handler().postDelayed(new ScrollTask(1, FilmActivity.this), 200);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {}
        });
    }

    /**
     * Adapter that reads count and items straight from the activity's films list and recycles
     * cells through a SeriesViewHolder kept in each view's tag.
     */
    public final class FilmGridAdapter extends BaseAdapter {
        public Context context;
        public final FilmActivity activity = FilmActivity.this;

        public FilmGridAdapter(FilmActivity ctx) {
            this.context = ctx;
        }

        public int getCount() {
            return films.size();
        }

        public Object getItem(int i) {
            return films.get(i);
        }

        /**
         * Returns the position, not the film id.
         */
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {
            SeriesViewHolder viewHolder;
            // Inflation and sizing run only for new cells, and recycled cells keep their size.
            // Example: 1080 px / 3 columns = 360, giving a cell 340 px wide and 510 px tall at the
            // 1.5 ratio.
            if (convertView == null) {
                convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_film, parent, false);
                viewHolder = new SeriesViewHolder();
                viewHolder.rootView = convertView.findViewById(R.id.ciRootView);
                Display display = self.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels / gridColumns;
                viewHolder.rootView.getLayoutParams().width = width - 20;
                viewHolder.rootView.getLayoutParams().height = (int) ((float) viewHolder.rootView.getLayoutParams().width * 1.5f);
                viewHolder.nameView = convertView.findViewById(R.id.name);
                viewHolder.photoView = convertView.findViewById(R.id.photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SeriesViewHolder) convertView.getTag();
            }
            try {
                JSONObject item = (JSONObject) films.get(position);
                viewHolder.photoView.setClipToOutline(true);
                viewHolder.nameView.setText(item.getString("name"));
                // A film whose "image" is null gets the "noimage" drawable. Otherwise the url
                // loads with the "wait" drawable as thumbnail and "noimage" on error.
                if (!item.isNull("image")) {
                    int noImage = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    ((RequestBuilder) Glide.with(self).load(item.getString("image")).thumbnail(Glide.with(self)
                                    .load(R.drawable.wait)).error(noImage)).transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(), new RoundedCorners()).into(viewHolder.photoView);
                } else {
                    int noImage = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    Glide.with(self).load(noImage).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.photoView);
                }
                // The listener is rebound on every call because a recycled cell may now show a
                // different film.
                viewHolder.rootView.setOnClickListener(new FilmGridItemClickListener(this, item));
            } catch (Exception ignored) {}
            return convertView;
        }
    }

    public void NewPressed(View view) {

    }

    public void TrendPressed(View view) {
        Intent intent = new Intent(self, FilmActivityTrend.class);
        Bundle bundle = new Bundle();
        // Concatenation passes the category as JSON text, or "null" if onCreate could not parse
        // it.
        bundle.putString("object", filmInfo + "");
        intent.putExtras(bundle);
        startActivity(intent);
        // Zero animation ids start the next screen without a transition.
        overridePendingTransition(0, 0);
    }

    public void Exit(View view) {
        finish();
    }

    public void SearchFilms(View view) {
        Intent intent = new Intent(self, SearchFilms.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void notihngs(View view) {

    }

    @Override
    public void onBackPressed() {
        // Back closes the film details panel first, and only leaves the activity when the panel is
        // hidden.
        if (showSpaceLayout.getVisibility() == View.VISIBLE) {
            hideShowSpace();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per return from Player. The restart is scheduled only when no interstitial is
        // loaded.
        if (returnFromPlayer) {
            returnFromPlayer = false;
            if (Raisia.interstitialAd == null) Raisia.scheduleDelayedRestart(self);
        }
    }

    public void showErrorConnect() {
        errorConnectLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Retries the category request and hides the error layout at once, whatever the outcome.
     */
    public void Reconnect(View view) {
        try {
            loadFilms(filmInfo.getString("id"));
        } catch (Exception ignored) {}
        errorConnectLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a new RequestQueue on each call. The host comes from the "mainURL" preference, with a
     * fixed port and path appended. The body is {"i": categoryId}, and Volley sends a request with
     * a JSON body as POST.
     */
    public void loadFilms(String filmId) {
        RequestQueue queue = Volley.newRequestQueue(self);
        SharedPreferences appPrefs = getSharedPreferences("app", MODE_PRIVATE);
        String host = appPrefs.getString("mainURL", "https://tv-backend.example");
        String endpoint = host + ":4661/Yh5Tvd8NkdFilms";
        Map<String, String> params = new HashMap<>();
        params.put("i", filmId);
        Request request = new JsonObjectRequest(endpoint, new JSONObject(params), new PermissionAndResultHandler(this), new FilmsErrorListener(2, this));
        // 10 s timeout with no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }

    /**
     * Same request shape as loadFilms, plus "id" carrying the lastFilmId cursor. The response goes
     * to ResponseHandler with mode 6.
     */
    public void loadMoreFilms(String filmId, long lastId) {
        RequestQueue queue = Volley.newRequestQueue(self);
        SharedPreferences appPrefs = getSharedPreferences("app", MODE_PRIVATE);
        String host = appPrefs.getString("mainURL", "https://tv-backend.example");
        String endpoint = host + ":4661/Yh5Tvd8NkdFilms2";
        Map<String, String> params = new HashMap<>();
        params.put("i", filmId);
        params.put("id", String.valueOf(lastId));
        Request request = new JsonObjectRequest(endpoint, new JSONObject(params), new ResponseHandler(6, this), new BundleArgsParser(2));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        queue.add(request);
    }

    /**
     * Replaces the list and attaches a fresh adapter. Entries are deduplicated by their string id,
     * keeping the first occurrence. Example: ids [5,7,5] give films [5,7] and lastFilmId 5.
     */
    public void showFilms(String filmsJson) {
        try {
            films = new ArrayList();
            filmGrid.invalidateViews();
            filmGrid.refreshDrawableState();
            JSONArray filmsList = new JSONArray(filmsJson);
            filmAdapter = new FilmGridAdapter(self);
            filmGrid.setAdapter(filmAdapter);
            filmGrid.setNumColumns(gridColumns);
            ArrayList idTracker = new ArrayList();
            for (int i = 0; i < filmsList.length(); i++) {
                JSONObject chan = filmsList.getJSONObject(i);
                if (!idTracker.contains(chan.getString("id"))) {
                    films.add(chan);
                    idTracker.add(chan.getString("id"));
                }
            }
            // An empty response keeps the spinner visible and hides the grid. The options and
            // line2 bars are shown only when at least one film arrived.
            if (films.size() != 0) {
                filmGrid.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.VISIBLE);
                line2Layout.setVisibility(View.VISIBLE);
                // The cursor comes from the raw array's last element. A non-numeric id throws
                // here, after the grid is already visible, and leaves lastFilmId unchanged.
                JSONObject lastChan = filmsList.getJSONObject(filmsList.length() - 1);
                lastFilmId = lastChan.getLong("id");
            } else {
                filmGrid.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Adds a page to films without replacing the adapter. Duplicates are dropped only within this
     * batch, and ids already in films are not checked. It requires that showFilms has run, so that
     * films and filmAdapter exist.
     */
    public void appendFilms(String filmsJson) {
        try {
            JSONArray chanArray = new JSONArray(filmsJson);
            ArrayList idTracker = new ArrayList();
            for (int i = 0; i < chanArray.length(); i++) {
                JSONObject chan = chanArray.getJSONObject(i);
                if (!idTracker.contains(chan.getString("id"))) {
                    films.add(chan);
                    idTracker.add(chan.getString("id"));
                }
            }
            if (films.size() != 0) {
                // An empty batch makes index -1 throw. The catch then skips the lines below, so
                // isLoadingMore stays true and paging stops.
                JSONObject lastChan = chanArray.getJSONObject(chanArray.length() - 1);
                lastFilmId = lastChan.getLong("id");
            }
            // Paging is released only after a non-empty batch.
            if (films.size() != 0 && chanArray.length() > 0) isLoadingMore = false;
            filmAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
    }

    public String currentDateKey() {
        try {
            // Four-digit year, month and day joined by underscores, for example "yyyy_MM_dd"
            // filled in. It serves as the per-day suffix of both ad keys.
            return new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH).format(new Date());
        } catch (Exception e) {
            // Fixed fallback key, used only if formatting throws.
            return "2022_12_01";
        }
    }

    /**
     * Alternates ad slots: a "1" is always followed by "0". Otherwise "1" is granted while today's
     * count is below "maxAds" (default 4). Example from a fresh day: the calls return
     * 1,0,1,0,1,0,1,0, and then 0 from then on, with the count reaching 4.
     */
    public String updateAdState() {
        if (adShownState.equals("1")) {
            adShownState = "0";
            prefs.edit().putString("show_" + currentDateKey(), adShownState).apply();
            return adShownState;
        }
        if (adShowCount < getSharedPreferences("app", MODE_PRIVATE).getInt("maxAds", 4)) {
            adShownState = "1";
            adShowCount++;
            prefs.edit().putInt("howshow_" + currentDateKey(), adShowCount).apply();
        } else {
            adShownState = "0";
        }
        prefs.edit().putString("show_" + currentDateKey(), adShownState).apply();
        return adShownState;
    }

    /**
     * Does nothing without a selected film. playFilm wraps every failure in a RuntimeException,
     * which lands here, closes any loading dialog and shows an error toast.
     */
    public void ShowFilm(View view) {
        if (currentFilm != null) {
            try {
                playFilm();
            } catch (Exception e) {
                dismissLoading();
                Toast.makeText(self, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toggles the current film's favorite file. The debounce re-enable is posted on every tap that
     * gets through, whether it succeeded or failed.
     */
    public void DoFavorite(View view) {
        if (favoriteClickAllowed) {
            favoriteClickAllowed = false;
            try {
                // A null currentFilm or a missing "id" throws into the outer catch, which shows
                // the error toast.
                if (!favoriteIds.contains("film_" + currentFilm.getString("id"))) {
                    String json = buildFavoriteJson();
                    if (json != null) {
                        writeFavoriteFile(json, "film_" + currentFilm.getString("id"));
                        Toast.makeText(self, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        // A failed write throws, so the error toast shows and the id is not added.
                        favoriteIds.add("film_" + currentFilm.getString("id"));
                        Glide.with(self).load(R.drawable.favorite_on).into(favoriteImage);
                    } else {
                        // buildFavoriteJson returns null when any required field is missing.
                        Toast.makeText(self, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Deletes only the exact "film_<id>.txt" file. If no file matches, the id
                    // stays in favoriteIds and the icon is unchanged, and errors here are silent.
                    try {
                        File favDir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (favDir.exists()) {
                            String[] files = favDir.list();
                            if (files != null) {
                                for (String fileName : files) {
                                    if (fileName.equals("film_" + currentFilm.getString("id") + ".txt")) {
                                        new File(favDir, fileName).delete();
                                        favoriteIds.remove("film_" + currentFilm.getString("id"));
                                        Glide.with(self).load(R.drawable.favorite_off).into(favoriteImage);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }
            } catch (Exception e) {
                Toast.makeText(self, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    favoriteClickAllowed = true;
                }
            }, 1000);
        }
    }

    /**
     * Requires id, name, image, story and info on currentFilm; any missing key makes getString
     * throw and the method return null. "time" is the save time in epoch milliseconds, as a
     * string.
     */
    public String buildFavoriteJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "film");
            json.put("id", currentFilm.getString("id"));
            json.put("name", currentFilm.getString("name"));
            json.put("image", currentFilm.getString("image"));
            json.put("story", currentFilm.getString("story"));
            json.put("info", currentFilm.getString("info"));
            json.put("version_save", "2");
            String timeStr = "100000";
            try {
                timeStr = String.valueOf(System.currentTimeMillis());
            } catch (Exception ignored) {}
            json.put("time", timeStr);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads every file name containing "film_" with ".txt" removed. A missing folder leaves the
     * list empty.
     */
    public void loadFavorites() {
        try {
            File favDir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (favDir.exists()) {
                String[] files = favDir.list();
                if (files != null) {
                    for (String fileName : files) {
                        if (fileName.contains("film_")) favoriteIds.add(fileName.replace(".txt", ""));
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Creates the favorites folder as a side effect before returning the path.
     */
    public String favoriteFilePath(String key) {
        File favDir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!favDir.exists()) favDir.mkdirs();
        return favDir.getAbsolutePath() + "/" + key + ".txt";
    }

    public void writeFavoriteFile(String content, String key) {
        try {
            File file = new File(favoriteFilePath(key));
            // createNewFile returns false when the file already exists, and then nothing is
            // written and no error is raised.
            if (file.createNewFile()) {
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file))) {
                    writer.write(content);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "File write failed: " + e.toString());
            // Rethrown so that DoFavorite's outer catch shows the error toast.
            throw new RuntimeException(e);
        }
    }

    public void dismissLoading() {
        // Leaves the reference set, so a later call dismisses the same dialog again.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void Show_Space(View view) {
        hideShowSpace();
    }

    /**
     * Requests the film page through FilmHeadersRequest. FilmPageLinkCallback receives isHd and
     * the page url, and errors go to ResultHandler with mode 4.
     */
    public void fetchVideoUrl(String pageUrl, boolean isHd) {
        RequestQueue queue = Volley.newRequestQueue(self);
        Request request = new FilmHeadersRequest(this, pageUrl, new FilmPageLinkCallback(this, isHd, pageUrl),
                new app.stream.callback.ResultHandler(4, this), pageUrl);
        queue.add(request);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebStreams(String quality, boolean play, boolean openExternal, boolean showDownloads) {
        // With cached streams, play takes priority over openExternal. A call with only
        // showDownloads set returns here and does nothing.
        if (streamLabels.size() > 0 && streamUrls.size() > 0) {
            if (play) playFromStreamList(quality, streamLabels, streamUrls);
            else if (openExternal) openExternalLink(quality, streamLabels, streamUrls);
            return;
        }
        showLoading();
        webStreamPending = false;
        // The timeout is posted before the page load, and the first visible commit cancels it.
        handler.postDelayed(webTimeoutTask, 10000);
        try {
            Random random = new Random();
            // Random index from 0 to 3, one per load.
            int idx = random.nextInt(encodedHeaderKeys.length);
            Map<String, String> headers = new HashMap();
            headers.put("x-requested-with", Raisia.cipher.decrypt(encodedHeaderKeys[idx]));
            headers.put("Referer", "https://wecima.tube/");
            webView = new WebView(self);
            // The WebView is never attached or shown. JavaScript is enabled while image loading is
            // disabled, to fetch the page content only.
            webView.setVisibility(View.GONE);
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    // Only acts while a load started by this method is pending.
                    if (!webStreamPending) {
                        handler.removeCallbacks(webTimeoutTask);
                        try {
                            // Waits 800 ms after the first visible commit before handing the page
                            // to FilmWebViewRunnable.
                            new Handler().postDelayed(new FilmWebViewRunnable(FilmActivity.this, play, quality,
                                    openExternal, showDownloads, true), 800);
                        } catch (Exception e) {
                            releaseWebView();
                        }
                    }
                }
            });
            // A missing "main_url" throws and is swallowed silently, leaving the loading dialog
            // and the posted timeout in place.
            webView.loadUrl(currentFilm.getString("main_url"), headers);
        } catch (Exception ignored) {}
    }

    /**
     * Clears history and cache and loads a blank page before destroy. The reference is set to null
     * even when destroy throws, and the loading dialog closes either way.
     */
    public void releaseWebView() {
        if (webView != null) {
            try {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception ignored) {}
        }
        webView = null;
        dismissLoading();
    }

    /**
     * Resets the details panel to its empty state and clears currentFilm, which makes ShowFilm a
     * no-op until another film is chosen.
     */
    public void hideShowSpace() {
        showSpaceLayout.setVisibility(View.GONE);
        channelNameText.setText("");
        storyText.setText("");
        int noPoster = getResources().getIdentifier("tv", "drawable", getPackageName());
        Glide.with(self).load(noPoster).transition(DrawableTransitionOptions.withCrossFade()).into(posterImage);
        currentFilm = null;
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    /**
     * Direct urls, detected by a ".mp4" or ".m3u8" substring, report a view and start Player, with
     * an interstitial first when updateAdState grants a slot and one is loaded. Other urls go to
     * the quality dialog or a page request. Any exception is rethrown as RuntimeException.
     */
    public void playFilm() {
        try {
            boolean hasVadbam = false;
            if (currentFilm.getString("url").contains(".mp4") || currentFilm.getString("url").contains(".m3u8")) {
                // The view is reported before the ad decision, on every direct play.
                reportView(currentFilm.getString("id"));
                if (updateAdState().equals("1")) {
                    Intent intent;
                    Bundle bundle;
                    if (Raisia.interstitialAd != null) {
                        // Both outcomes start Player with the same extras, drop the used ad and
                        // mark the return for onResume.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                try {
                                    Intent intent = new Intent(self, Player.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", currentFilm.getString("url"));
                                    bundle.putString("user", currentFilm.getString("user"));
                                    bundle.putString("header", currentFilm.getString("header"));
                                    bundle.putString("proxy", currentFilm.getString("proxy"));
                                    bundle.putString("cha_name", channelNameText.getText().toString());
                                    bundle.putString("isFilm", "1");
                                    bundle.putString("url2", currentFilm.getString("url2"));
                                    intent.putExtras(bundle);
                                    FilmActivity.this.startActivity(intent);
                                } catch (Exception ignored) {}
                                Raisia.interstitialAd = null;
                                returnFromPlayer = true;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent intent = new Intent(self, Player.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", currentFilm.getString("url"));
                                    bundle.putString("user", currentFilm.getString("user"));
                                    bundle.putString("header", currentFilm.getString("header"));
                                    bundle.putString("proxy", currentFilm.getString("proxy"));
                                    bundle.putString("cha_name", channelNameText.getText().toString());
                                    bundle.putString("isFilm", "1");
                                    bundle.putString("url2", currentFilm.getString("url2"));
                                    intent.putExtras(bundle);
                                    FilmActivity.this.startActivity(intent);
                                } catch (Exception ignored) {}
                                Raisia.interstitialAd = null;
                                returnFromPlayer = true;
                            }
                        });
                        Raisia.interstitialAd.show(this);
                        return;
                    }
                    // A slot was granted but no ad is loaded, so Player starts at once.
                    returnFromPlayer = true;
                    intent = new Intent(self, Player.class);
                    bundle = new Bundle();
                    bundle.putString("url", currentFilm.getString("url"));
                    bundle.putString("user", currentFilm.getString("user"));
                    bundle.putString("header", currentFilm.getString("header"));
                    bundle.putString("proxy", currentFilm.getString("proxy"));
                    bundle.putString("cha_name", channelNameText.getText().toString());
                    bundle.putString("isFilm", "1");
                    bundle.putString("url2", currentFilm.getString("url2"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                // No slot this time. The return flag is set only when no ad is loaded, which is
                // the case onResume acts on.
                if (Raisia.interstitialAd == null) returnFromPlayer = true;
                Intent intent = new Intent(self, Player.class);
                Bundle bundle = new Bundle();
                // Player gets url, user, header, proxy, the panel's title, isFilm "1" and url2.
                // Any of these keys missing on currentFilm aborts the launch with an exception.
                bundle.putString("url", currentFilm.getString("url"));
                bundle.putString("user", currentFilm.getString("user"));
                bundle.putString("header", currentFilm.getString("header"));
                bundle.putString("proxy", currentFilm.getString("proxy"));
                bundle.putString("cha_name", channelNameText.getText().toString());
                bundle.putString("isFilm", "1");
                bundle.putString("url2", currentFilm.getString("url2"));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Flags are reset on every non-direct play, but the stream lists survive when the
                // same film is played again.
                hasVidhdLink = false;
                vidhdUrl = "none";
                hasDownloadQuality = false;
                has240 = false;
                has360 = false;
                has480 = false;
                has720 = false;
                has1080 = false;
                hasDownloadOption = false;
                if (currentFilmId != currentFilm.getLong("id")) {
                    streamLabels = new ArrayList();
                    streamUrls = new ArrayList();
                    currentFilmId = currentFilm.getLong("id");
                }
                String vadbamUrl = "none";
                // Source detection by substring. A url containing "vadbam" is checked before
                // "vidhd", so it wins when both appear.
                if (currentFilm.getString("url").contains("vadbam")) {
                    vadbamUrl = currentFilm.getString("url");
                    hasVadbam = true;
                } else if (currentFilm.getString("url").contains("vidhd")) {
                    vidhdUrl = currentFilm.getString("url");
                    hasVidhdLink = true;
                }
                // "down_quality" is a comma list such as "480,720", which sets has480 and has720.
                // The values "none", "null" and "close" mean no list.
                if (currentFilm.has("down_quality") && Raisia.isDownloadQualityEnabled) {
                    if (!currentFilm.isNull("down_quality") &&
                            !currentFilm.getString("down_quality").equals("none") &&
                            !currentFilm.getString("down_quality").equals("null") &&
                            !currentFilm.getString("down_quality").equals("close")) {
                        hasDownloadQuality = true;
                        String[] qualities = currentFilm.getString("down_quality").split(",");
                        for (String quality : qualities) markQuality(quality);
                    }
                    // Any value other than "close" still enables the download option, even "none".
                    if (!currentFilm.getString("down_quality").equals("close")) hasDownloadOption = true;
                }
                // Continuing the "480,720" example: 720p, 480p and 360p get true, while 1080p and
                // 240p get false. The download item needs Raisia.isSettingFour together with one
                // of the three source flags.
                if (hasVadbam || hasVidhdLink || hasDownloadQuality) {
                    QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(this);
                    builder.setTitle("جودات المشاهدة:");
                    builder.addItem(0, "  1080p", self.getDrawable(R.drawable.play_circle), has1080);
                    builder.addItem(1, "  720p", self.getDrawable(R.drawable.play_circle), hasVidhdLink || has720);
                    builder.addItem(2, "  480p", self.getDrawable(R.drawable.play_circle), hasVadbam || has480 || has360 || has720);
                    builder.addItem(3, "  360p", self.getDrawable(R.drawable.play_circle), hasVidhdLink || has360 || has480 || has240 || has720);
                    builder.addItem(4, "  240p", self.getDrawable(R.drawable.play_circle), has240);
                    builder.addDivider();
                    builder.addItem(5, "تحميل", self.getDrawable(R.drawable.download), (hasVidhdLink && Raisia.isSettingFour) || (hasDownloadQuality && Raisia.isSettingFour) || (hasDownloadOption && Raisia.isSettingFour));
                    QualityDialog dlg = builder.dialog;
                    dlg.show();
                    // The listener gets the detected urls and flags so it can route the chosen
                    // item.
                    dlg.itemClickListener = new FilmItemClickListener(this, vidhdUrl, vadbamUrl, hasVadbam, hasVidhdLink);
                } else {
                    // No known source or quality list, so the page is fetched under a loading
                    // dialog. The result goes to TokenCallback, and errors to ResultHandler with
                    // mode 1.
                    showLoading();
                    String btnUrl = currentFilm.getString("url");
                    RequestQueue queue = Volley.newRequestQueue(self);
                    Request request = new FilmPageRequest(this, btnUrl, new TokenCallback(this),
                            new app.stream.callback.ResultHandler(1, this), btnUrl);
                    queue.add(request);
                }
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Exact string match with no trimming, so " 480" sets nothing. "780" is counted as 720, and
     * unknown values are ignored.
     */
    public void markQuality(String quality) {
        if (quality.equals("240")) has240 = true;
        else if (quality.equals("360")) has360 = true;
        else if (quality.equals("480")) has480 = true;
        else if (quality.equals("720") || quality.equals("780")) has720 = true;
        else if (quality.equals("1080")) has1080 = true;
    }

    public String decodeUnicodeEscapes(String input) {
        Pattern pattern = Pattern.compile("\\\\u(\\p{XDigit}{4})");
        Matcher matcher = pattern.matcher(input);
        StringBuffer buffer = new StringBuffer(input.length());
        while (matcher.find()) {
            String charStr = matcher.group(1);
            char character = (char) Integer.parseInt(charStr, 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(character)));
        }
        matcher.appendTail(buffer);
        return buffer.toString().replaceAll("amp;", "");
    }

    /**
     * Plays the first stream whose label contains quality as a substring. For example, "720"
     * matches "720p". If nothing matches, nothing happens. The ad flow matches playFilm, with
     * FilmPlaybackListener given the url list and index.
     */
    public void playFromStreamList(String quality, ArrayList labels, ArrayList urls) {
        try {
            for (int i = 0; i < labels.size(); i++) {
                if (((String) labels.get(i)).contains(quality)) {
                    reportView(currentFilm.getString("id"));
                    Intent intent;
                    Bundle bundle;
                    if (updateAdState().equals("1")) {
                        if (Raisia.interstitialAd != null) {
                            Raisia.interstitialAd.setFullScreenContentCallback(new FilmPlaybackListener(this, urls, i));
                            Raisia.interstitialAd.show(this);
                            return;
                        }
                        returnFromPlayer = true;
                        intent = new Intent(self, Player.class);
                        bundle = new Bundle();
                        bundle.putString("url", (String) urls.get(i));
                        bundle.putString("user", currentFilm.getString("user"));
                        // The header is passed as a single "name,value" string holding a fixed
                        // Referer.
                        bundle.putString("header", "Referer,https://wecima.tube/");
                        bundle.putString("proxy", currentFilm.getString("proxy"));
                        bundle.putString("cha_name", channelNameText.getText().toString());
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", currentFilm.getString("url2"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    if (Raisia.interstitialAd == null) returnFromPlayer = true;
                    intent = new Intent(self, Player.class);
                    bundle = new Bundle();
                    bundle.putString("url", (String) urls.get(i));
                    bundle.putString("user", currentFilm.getString("user"));
                    bundle.putString("header", "Referer,https://wecima.tube/");
                    bundle.putString("proxy", currentFilm.getString("proxy"));
                    bundle.putString("cha_name", channelNameText.getText().toString());
                    bundle.putString("isFilm", "1");
                    bundle.putString("url2", currentFilm.getString("url2"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Opens the first label match in whatever app handles ACTION_VIEW. A missing handler or bad
     * index is swallowed silently.
     */
    public void openExternalLink(String quality, ArrayList labels, ArrayList urls) {
        try {
            for (int i = 0; i < labels.size(); i++) {
                if (((String) labels.get(i)).contains(quality)) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(i)));
                    startActivity(viewIntent);
                    return;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Writes the labels back as "down_quality", for example ["720","480"] becomes "720,480", so a
     * later playFilm on this film sees them. hasDownloadQuality is set only when the list is
     * non-empty. The has* flags are added to, not reset, so flags from an earlier playFilm remain.
     */
    public void showDownloadDialog(ArrayList qualityLabels, ArrayList downloadUrls) {
        try {
            String dqStr = "";
            for (int i = 0; i < qualityLabels.size(); i++) {
                if (i < qualityLabels.size() - 1) dqStr += (String) qualityLabels.get(i) + ",";
                else { hasDownloadQuality = true; dqStr += (String) qualityLabels.get(i); }
                markQuality((String) qualityLabels.get(i));
            }
            currentFilm.remove("down_quality");
            currentFilm.put("down_quality", dqStr);
            QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(this);
            builder.setTitle("جودات التحميل:");
            builder.addItem(0, "تحميل 1080p", self.getDrawable(R.drawable.download), has1080);
            builder.addItem(1, "تحميل 720p", self.getDrawable(R.drawable.download), has720);
            builder.addItem(2, "تحميل 480p", self.getDrawable(R.drawable.download), has480);
            builder.addItem(3, "تحميل 360p", self.getDrawable(R.drawable.download), has360);
            builder.addItem(4, "تحميل 240p", self.getDrawable(R.drawable.download), has240);
            QualityDialog dlg = builder.dialog;
            dlg.show();
            // The listener receives the same parallel label and url lists used to build the items.
            dlg.itemClickListener = new FilmDownloadQualityClickListener(this, qualityLabels, downloadUrls);
        } catch (Exception ignored) {}
    }

    /**
     * Creates a new non-cancelable dialog on each call and overwrites loadingDialog, so
     * dismissLoading can no longer reach an earlier dialog that is still showing.
     */
    public void showLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        LayoutInflater inflater = (LayoutInflater) self.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setView(inflater.inflate(R.layout.hud, null));
        builder.setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Sends {"id": filmId} encrypted under "i", with a 2 s timeout and no retry. Responses and
     * errors go to IgnoreResponse and SilentErrorListener, and failures never block playback.
     */
    public void reportView(String filmId) {
        try {
            RequestQueue queue = Volley.newRequestQueue(self);
            SharedPreferences appPrefs = getSharedPreferences("app", MODE_PRIVATE);
            String host = appPrefs.getString("mainURL", "https://tv-backend.example");
            String endpoint = host + ":4661/FlmSeRxzViws";
            JSONObject body = new JSONObject();
            body.put("id", filmId);
            Map<String, String> params = new HashMap();
            params.put("i", Raisia.cipher.encrypt(body.toString()));
            Request request = new JsonObjectRequest(endpoint, new JSONObject(params), new IgnoreResponse(), new SilentErrorListener());
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1f));
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
