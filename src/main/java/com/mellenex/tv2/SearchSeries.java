/*
 * Searches series on a remote server, shows the results in a grid, and lets the user open a
 * series' detail panel, mark it as a favorite, and load its seasons. Typing schedules
 * searchRunnable on handler. search() then posts the trimmed query, with common words stripped, to
 * the mainURL preference on port 4661, and showSearchResults turns a JSON array of series into
 * seriesList for SeriesAdapter. search() and DoFavorite clear canSearch and favoriteEnabled on
 * entry, and each posts a task one second later. Favorites are files named series_<id>.txt in the
 * app's external favorites directory, mirrored in favorite_id. getSeasonsEps requests seasons for
 * seriesInfo, showSeasons orders seasonsArray into seasonData, and tapping a season hands its
 * episodes to EpsActivity through shared preferences.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import app.callbacks.NumericNameComparator;
import app.callbacks.SearchSeriesEditorListener;
import app.callbacks.SearchSeriesKeyListener;
import app.callbacks.SeriesItemClickListener;
import app.callbacks.SeriesViewHolder;
import app.callbacks.SeasonViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.handlers.SeasonsResponseListener;
import app.responses.SearchErrorListener;
import app.responses.SearchResponseListener;
import app.responses.SeasonsErrorListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.tasks.SearchCooldownTask;
import app.tasks.DebouncedSearchTask;

import app.callbacks3.DispatchRunnable;

import app.callbacks.ActionRunnable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import androidx.appcompat.app.AppCompatActivity;

public class SearchSeries extends AppCompatActivity {
    /**
     * Self reference that inner classes and Glide calls use as the Context or lifecycle owner.
     */
    public SearchSeries activity = this;

    /**
     * Cleared by showSeries on success and on parse failure; this class never sets it to true.
     */
    public boolean seriesLoaded = false;

    /**
     * Set by search() before a request goes out and cleared by showSearchResults whether or not
     * the reply parses.
     */
    public boolean searching = false;
    /**
     * Checked and cleared on entry to search(), so a second call before it is true again sends
     * nothing; this class never sets it back to true itself.
     */
    public boolean canSearch = true;
    public long debounceDelay  = 1000; // 1 second

    /**
     * Epoch milliseconds of the latest non-empty edit, recorded in afterTextChanged.
     */
    public long lastInputTime = 0;
    /**
     * Built with the activity, so it posts to the looper of the thread that creates the activity.
     * The debounce both posts and removes searchRunnable through this one instance, and
     * removeCallbacks only cancels work queued on the same Handler.
     */
    public Handler handler = new Handler();

    public void notihngs(View v){

    }


    /**
     * Writes only when the file did not already exist, so an existing favorite is never
     * overwritten; a write error is logged and thrown on, so the caller reports the error.
     */
    public void saveFile (String string,String id){
        try {
            // favoritePath creates the favorites directory when absent, so createNewFile does not
            // fail for a missing parent.
            File file = new File(favoritePath(id));
            if(file.createNewFile()){
                // try-with-resources closes the writer, which flushes the text; no charset is
                // given, so the platform default is used.
                try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file))) {
                    writer.write(string);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "File write failed: " + e.toString());
            throw new RuntimeException(e);
        }

    }


    /**
     * A single shared instance, so removeCallbacks in onTextChanged cancels exactly the run posted
     * after the previous keystroke.
     */
    public final DebouncedSearchTask searchRunnable = new DebouncedSearchTask(1,this);


    /**
     * Closes the screen; overridePendingTransition(0, 0) must follow finish() to suppress the exit
     * animation.
     */
    public void Exit(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    public EditText searchInput;

    /**
     * Button handler that runs the same gated search() as the keyboard paths, including hiding the
     * keyboard.
     */
    public void SearchBu(View view) {
        search();
    }


    public SpinKitView loadingView;
    public GridView seriesGrid;
    public TextView seriesName;
    public TextView storyText;
    public ImageView posterImage;
    public ImageView favoriteButton;
    public RelativeLayout showSpace;
    public ImageView arrowImage;

    /**
     * Three columns by default, doubled to 6 in onCreate when the display is at least as wide as
     * it is tall; SeriesAdapter derives cell size from it.
     */
    public int columnCount = 3;

    /**
     * Series shown in the detail panel. hideDetails sets it to null, and DoFavorite,
     * buildFavoriteJson, getSeasonsEps and season clicks read its fields.
     */
    public JSONObject seriesInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_series);
        Window window = this.getWindow();
        // The same status bar color that hideDetails restores.
        window.setStatusBarColor(Color.parseColor("#AF0C0C"));
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        searchInput = findViewById(R.id.editText);
        loadingView = findViewById(R.id.progressbar);

        seriesGrid = findViewById(R.id.Grid_mode2);
        seriesName = findViewById(R.id.name_series);
        storyText = findViewById(R.id.story_txt);
        posterImage = findViewById(R.id.image_poster);
        favoriteButton = findViewById(R.id.favorite);
        showSpace = findViewById(R.id.Show_Space);
        detailScroll = findViewById(R.id.itiScrollView);
        seasonList = findViewById(R.id.listView);
        arrowImage = findViewById(R.id.arrow_ani);
        Glide.with(activity).load(R.drawable.right_arrow_ani).into(arrowImage);

        // Kept in a field because SeasonAdapter writes the episode list through it.
        prefs = getSharedPreferences("app", Context.MODE_PRIVATE);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Example: a 2400x1080 display gives 2400 >= 1080, so columnCount becomes 6; a square
        // display also doubles it.
        if (displayMetrics.widthPixels >= displayMetrics.heightPixels) {
            columnCount *= 2;
        }

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged for the same edit, so any pending run is removed
                // before a new one is posted.
                handler.removeCallbacks(searchRunnable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    lastInputTime = System.currentTimeMillis();
                    // Only a one-second pause after the last keystroke lets the task run. Typing
                    // three letters 300 ms apart runs it once, 1000 ms after the third letter.
                    handler.postDelayed(searchRunnable, debounceDelay);
                } else {
                    // Clearing the field hides results and the spinner and forgets lastq, so
                    // retyping the previous query sends it again.
                    lastq = null;
                    loadingView.setVisibility(View.GONE);
                    seriesGrid.setVisibility(View.GONE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new SearchSeriesEditorListener(this));


        searchInput.setOnKeyListener(new SearchSeriesKeyListener(this));

        try {
            // Any exception from focusing or posting is swallowed, so the favorites scan below
            // still runs.
            searchInput.requestFocus();
            searchInput.postDelayed(new ActionRunnable(this, 3), 200);
        } catch (Exception ignored) {

        }

        // Rebuilds favorite_id from disk on every create. Each file name containing series_ loses
        // its .txt suffix, so series_42.txt becomes series_42, the same form DoFavorite checks. A
        // missing directory, or list() returning null, leaves the list empty.
        try {
            File directory = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (directory.exists()) {
                String[] files = directory.list();
                if (files != null) {
                    for (String file : files) {
                        if(file.contains("series_")){
                            favorite_id.add(file.replace(".txt", ""));
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }



    /**
     * Last query sent, taken before common words are stripped. search() skips a query equal to it,
     * and clearing the field resets it to null.
     */
    public String lastq;

    // Common words stripped from the query before searching
    public String[] ignored = {"مسلسل", "فيلم", "مشاهدة", "مشاهده", "الحلقة", "الحلقه", "حلقة", "حلقه", "موسم", "الموسم", "الجزء", "جزء"};


    public void search() {
        // When canSearch is false, nothing is sent and no cooldown is posted, but the keyboard is
        // still hidden below.
        if (canSearch) {
            canSearch = false;
            String query = searchInput.getText().toString().trim();
            // A query equal to lastq, or one whose raw text is under two characters, sends
            // nothing. canSearch still stays false and the cooldown task is still posted.
            if (!query.equals(lastq) && searchInput.getText().toString().length() > 1) {
                lastq = query;

                searching = true;

                loadingView.setVisibility(View.VISIBLE);
                seriesGrid.setVisibility(View.GONE);

                // A new request queue is created on every search.
                RequestQueue queue = Volley.newRequestQueue(activity);
                SharedPreferences prefs = getSharedPreferences("app", MODE_PRIVATE);

                // The base address comes from the mainURL preference, with a fallback, and port
                // 4661 and a fixed path are appended to it.
                String URL = prefs.getString("mainURL" , "https://portal.example");
                String req = URL + ":4661/Rc58NkdSeaSer";
                HashMap<String, String> jsonParams = new HashMap<>();

                // Each listed word is removed wherever it occurs, but the spaces around it stay
                // and the result is not trimmed again. A listed word followed by a title is
                // therefore sent with a leading space, and a query made only of listed words sends
                // a blank value.
                for (String s : ignored) {
                    query = query.replace(s, "");
                }
                jsonParams.put("i", query);

                // A non-null body makes Volley send a POST of {"i": query}; the two listener
                // classes receive the reply or the failure.
                Request request = new JsonObjectRequest(
                        req, new JSONObject(jsonParams),
                        new SearchResponseListener(SearchSeries.this),
                        new SearchErrorListener(SearchSeries.this));
                // Ten-second timeout, zero retries and a backoff multiplier of 1, so a slow server
                // produces one error callback instead of resends.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                queue.add(request);
            }



            // Posted whether or not a request was sent, on a new Handler bound to the current
            // thread's looper.
            new Handler().postDelayed(new SearchCooldownTask(2,this), 1000);
        }
        // Hides the soft keyboard on every call, including calls blocked by canSearch.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    public ScrollView detailScroll;

    public void Show_Space(View view) {
        hideDetails();
    }

    @Override
    public void onBackPressed() {
        // While the detail panel is visible, back closes it instead of leaving the screen.
        if (showSpace.getVisibility() == View.VISIBLE) {
            hideDetails();
        } else {
            super.onBackPressed();
            // finish() plus overridePendingTransition(0, 0) leaves without an animation.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Returns to the grid: empties the texts, swaps the poster back to the drawable named tv,
     * drops seriesInfo, shows the detail scroll and hides the season list, so the next series
     * opens on its details.
     */
    public void hideDetails() {
        showSpace.setVisibility(View.GONE);
        seriesName.setText("");
        storyText.setText("");
        // getIdentifier returns 0 when no drawable of that name exists.
        int id = getResources().getIdentifier("tv", "drawable",getPackageName());
        Glide.with(activity).load(id).transition(DrawableTransitionOptions.withCrossFade()).into(posterImage);
        seriesInfo = null;
        detailScroll.setVisibility(View.VISIBLE);
        seasonList.setVisibility(View.GONE);
        Window window = this.getWindow();
        window.setStatusBarColor(Color.parseColor("#AF0C0C"));
    }
    /**
     * Saved favorites as series_<id>, without .txt. It is filled in onCreate and kept in step with
     * the files by DoFavorite.
     */
    public ArrayList favorite_id = new ArrayList<>();

    /**
     * Builds <external files dir>/favorites/<id>.txt, creating the directory when absent. Callers
     * pass the id with its series_ prefix, so series_42 maps to favorites/series_42.txt.
     */
    public String favoritePath(String id){
        File directory = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!directory.exists()) directory.mkdirs();
        return directory.getAbsolutePath() + "/"+ id +".txt";
    }

    /**
     * Cleared on entry to DoFavorite, so taps are ignored until it is true again; this class does
     * not set it back.
     */
    public boolean favoriteEnabled = true;

    /**
     * Toggles the favorite state of seriesInfo; favoriteEnabled blocks repeated taps until
     * DispatchRunnable runs one second later. seriesInfo must be set, or the outer catch shows
     * the error toast.
     */
    public void DoFavorite(View view) {
        if(favoriteEnabled){
            favoriteEnabled = false;
            try {
                // Add branch, taken when the id is not listed. The JSON is built and written only
                // if no file exists yet, then the id is recorded and the icon switched on. If
                // saveFile throws, the add is skipped and the outer catch shows the error.
                if(!favorite_id.contains("series_" + seriesInfo.getString("id"))){
                    String data = buildFavoriteJson();

                    if(data != null){
                        saveFile(data, "series_" + seriesInfo.getString("id"));
                        Toast.makeText(activity, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        favorite_id.add("series_" + seriesInfo.getString("id"));
                        Glide.with(activity).load(R.drawable.favorite_on).into(favoriteButton);
                    } else {
                        Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Remove branch: only a file whose name matches exactly is deleted. The id and
                    // icon change only when that file is found, so a listed id with no file stays
                    // listed.
                    try {
                        File directory = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (directory.exists()) {
                            String[] files = directory.list();
                            if (files != null) {
                                for (String file : files) {
                                    if(file.equals("series_" + seriesInfo.getString("id") + ".txt")){
                                        new File(directory, file).delete();
                                        favorite_id.remove("series_" + seriesInfo.getString("id"));
                                        Glide.with(activity).load(R.drawable.favorite_off).into(favoriteButton);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {

                    }

                }
            } catch (Exception ignored) {
                Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }

            // Posted after either branch, and after an error, one second later.
            new Handler().postDelayed(new DispatchRunnable(3,this), 1000);
        }
    }

    /**
     * Returns the favorite record as a JSON string with type series, version_save 2, the save time
     * in epoch milliseconds, and id, name, image, story and info copied from seriesInfo. Any
     * missing key, or a null seriesInfo, returns null, which DoFavorite reports as an error.
     */
    public String buildFavoriteJson(){
        try {
            JSONObject data = new JSONObject();
            data.put("type", "series");
            data.put("id", seriesInfo.getString("id"));
            data.put("name", seriesInfo.getString("name"));
            data.put("image", seriesInfo.getString("image"));
            data.put("story", seriesInfo.getString("story"));
            data.put("info", seriesInfo.getString("info"));
            data.put("version_save","2");
            String time = "100000";
            try {
                time = String.valueOf(System.currentTimeMillis());
            } catch (Exception ignored) {

            }
            data.put("time", time);
            return data.toString();
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Same parsing as showSearchResults but clears seriesLoaded instead of searching; a parse
     * error also clears it and hides the spinner.
     */
    public void showSeries(String jsonResponse) {
        try {
            // seriesList is replaced before the adapter is attached, because SeriesAdapter reads
            // the field on every getCount and getView call.
            seriesList = new ArrayList<>();
            seriesGrid.invalidateViews();
            seriesGrid.refreshDrawableState();

            JSONArray jsonArray = new JSONArray(jsonResponse);
            SeriesAdapter adapter = new SeriesAdapter(activity);
            seriesGrid.setAdapter(adapter);
            seriesGrid.setNumColumns(columnCount);

            ArrayList idS = new ArrayList<>();

            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // Repeated ids keep only their first entry: ids 5, 7, 5 give two cells, in the
                // order 5, 7. contains is a linear scan, so this loop is quadratic in the reply
                // size.
                if (!idS.contains(jsonObject.getString("id"))) {
                    seriesList.add(jsonObject);
                    idS.add(jsonObject.getString("id"));
                }
            }

            seriesLoaded = false;

            if (seriesList.size() != 0) {
                seriesGrid.setVisibility(View.VISIBLE);
            } else {
                seriesGrid.setVisibility(View.GONE);
            }

            loadingView.setVisibility(View.GONE);

        } catch (Exception ignored) {
            seriesLoaded = false;
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Replaces seriesList, attaches a new SeriesAdapter and shows the grid only when at least one
     * series remains. A reply that is not a JSON array, or an element without an id, lands in the
     * catch with the grid visibility unchanged.
     */
    public void showSearchResults(String jsonResponse) {
        try {
            seriesList = new ArrayList<>();

            seriesGrid.invalidateViews();
            seriesGrid.refreshDrawableState();

            JSONArray jsonArray = new JSONArray(jsonResponse);
            SeriesAdapter adapter = new SeriesAdapter(activity);
            seriesGrid.setAdapter(adapter);
            seriesGrid.setNumColumns(columnCount);

            ArrayList idS = new ArrayList<>();

            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                // Same first-wins de-duplication by id as showSeries.
                if (!idS.contains(jsonObject.getString("id"))) {
                    seriesList.add(jsonObject);
                    idS.add(jsonObject.getString("id"));
                }
            }

            // Reset on a parsed response, and on a parse failure in the catch below.
            searching = false;

            if (seriesList.size() != 0) {
                seriesGrid.setVisibility(View.VISIBLE);
            } else {
                seriesGrid.setVisibility(View.GONE);
            }

            loadingView.setVisibility(View.GONE);

        } catch (Exception ignored) {
            searching = false;
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * Seasons and episodes of the opened series. showSeasons replaces seasonsArray with its sorted
     * copy, and season clicks filter episodesArray.
     */
    public JSONArray seasonsArray;
    public JSONArray episodesArray;

    /**
     * Non-cancelable progress dialog shown by getSeasonsEps; that method dismisses it only when
     * building the request throws.
     */
    public AlertDialog loadingDialog;

    /**
     * Sends {"id": seriesInfo id} to a second fixed path on port 4661, with the same ten-second,
     * no-retry policy. A null seriesInfo or a missing id throws before sending, which closes the
     * dialog and shows a long error toast.
     */
    public void getSeasonsEps(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view2 = inflater.inflate(R.layout.hud, null);
        builder.setView(view2);
        builder.setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
        try {
            RequestQueue queue = Volley.newRequestQueue(activity);
            SharedPreferences prefs = getSharedPreferences("app", MODE_PRIVATE);

            String URL = prefs.getString("mainURL" , "https://portal.example");
            String req = URL + ":4661/Pz5Tvd8NkdSeRxz";
            HashMap<String, String> jsonParams = new HashMap<>();
            jsonParams.put("id", seriesInfo.getString("id"));
            Request request = new JsonObjectRequest(req, new JSONObject(jsonParams), new SeasonsResponseListener(4,this), new SeasonsErrorListener(3,this));

            request.setRetryPolicy(new DefaultRetryPolicy
                    (10000, 0, 1f));
            queue.add(request);
        } catch (Exception e) {
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
            Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sorts seasonsArray, copies it into seasonData for a new SeasonAdapter, and switches from the
     * detail scroll to the season list only when at least one season exists. A null seasonsArray
     * throws inside sortSeasons; the stack trace is printed and the views are left as they were.
     */
    public void showSeasons() {
        try {
            seasonsArray = sortSeasons(seasonsArray);
            seasonData = new ArrayList<>();
            seasonList.invalidateViews();
            seasonList.refreshDrawableState();
            SeasonAdapter adapter = new SeasonAdapter(activity);
            seasonList.setAdapter(adapter);
            for (int index = 0; index < seasonsArray.length(); index++) {
                JSONObject jsonObject = seasonsArray.getJSONObject(index);
                seasonData.add(jsonObject);
            }
            if (seasonData.size() > 0) {
                detailScroll.setVisibility(View.GONE);
                seasonList.setVisibility(View.VISIBLE);
            } else {
                detailScroll.setVisibility(View.VISIBLE);
                seasonList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts seasons whose name lacks the word مدبلج first, ordered by NumericNameComparator(1),
     * then those containing it, ordered by NumericNameComparator(2). Example: names A, B مدبلج and
     * C yield A and C in their sorted order, then B مدبلج. A JSONException, such as an element
     * without a name, returns the input unchanged.
     */
    public static JSONArray sortSeasons(JSONArray jsonArray) {

        try {
            ArrayList<JSONObject> sortedArray = new ArrayList<>();
            ArrayList<JSONObject> notSorted = new ArrayList<>();
            ArrayList<JSONObject> sorted = new ArrayList<>();


            for (int i = 0; i < jsonArray.length(); i++) {
                if (!(jsonArray.getJSONObject(i).getString("name").contains("مدبلج"))) {
                    notSorted.add(jsonArray.getJSONObject(i));
                }
            }
            // Sorting the seasons
            Collections.sort(notSorted, new NumericNameComparator(1));

            for (int i = 0; i < jsonArray.length(); i++) {
                if ((jsonArray.getJSONObject(i).getString("name").contains("مدبلج"))) {
                    sorted.add(jsonArray.getJSONObject(i));
                }
            }

            Collections.sort(sorted, new NumericNameComparator(2));


            sortedArray.addAll(notSorted);
            sortedArray.addAll(sorted);


            return new JSONArray(sortedArray);
        } catch (JSONException e) {
            return jsonArray;
        }
    }

    /**
     * Untyped lists of JSONObject feeding the two adapters; both are replaced, not cleared, on
     * each load.
     */
    public ArrayList seriesList;
    public ArrayList seasonData;

    /**
     * Grid adapter over the outer seriesList; getCount reads the list on every call, so it must
     * not be null once the adapter is attached.
     */
    public final class SeriesAdapter extends BaseAdapter {
        public Context context;
        public final SearchSeries outer = SearchSeries.this;

        public SeriesAdapter(SearchSeries searchSeries) {
            context = searchSeries;
        }

        @Override
        public int getCount() {
            return seriesList.size();
        }

        @Override
        public Object getItem(int position) {
            return seriesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View cellView, ViewGroup parent) {
            SeriesViewHolder holder;

            // Cells are inflated and sized once, then reused through the holder stored in the view
            // tag.
            if (cellView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                cellView = inflater.inflate(R.layout.cell_film, parent, false);
                holder = new SeriesViewHolder();
                holder.rootView = cellView.findViewById(R.id.ciRootView);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                SearchSeries.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // Width is the display width divided by columnCount, minus 20 px; height is 1.5
                // times that. A 1080 px portrait screen with 3 columns gives 340 by 510 px; a 2400
                // px landscape screen with 6 columns gives 380 by 570.
                holder.rootView.getLayoutParams().width = width / columnCount - 20;
                holder.rootView.getLayoutParams().height = (int) (holder.rootView.getLayoutParams().width * 1.5f);
                holder.nameView = cellView.findViewById(R.id.name);
                holder.photoView = cellView.findViewById(R.id.photo);
                cellView.setTag(holder);
            } else {
                holder = (SeriesViewHolder) cellView.getTag();
            }

            try {
                JSONObject seriesObject = (JSONObject) seriesList.get(position);
                holder.photoView.setClipToOutline(true);
                holder.nameView.setText(seriesObject.getString("name"));
                // isNull is true for a missing key or a JSON null, and then the noimage drawable
                // is shown directly. Otherwise the image URL loads with the wait drawable as a
                // thumbnail and noimage on error, center-cropped and rounded.
                if(!(seriesObject.isNull("image"))){
                    int id = getResources().getIdentifier("noimage", "drawable",SearchSeries.this.getPackageName());
                    Glide.with(SearchSeries.this.activity)
                            .load(seriesObject.getString("image"))
                            .thumbnail(Glide.with(activity).load(R.drawable.wait))
                            .error(id)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(), new RoundedCorners())
                            .into(holder.photoView);
                } else {
                    int id = getResources().getIdentifier("noimage", "drawable",SearchSeries.this.getPackageName());
                    Glide.with(SearchSeries.this.activity)
                            .load(id)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.photoView);
                }

                // Set on every bind, so a recycled cell gets the listener for the series it now
                // shows.
                holder.rootView.setOnClickListener(new SeriesItemClickListener(this, seriesObject));
            } catch (Exception ignored) {

            }
            return cellView;
        }


    }

    /**
     * List adapter over seasonData; each row shows a season name and opens that season's episodes.
     */
    public final class SeasonAdapter extends BaseAdapter {
        public final Context context;

        public SeasonAdapter(SearchSeries searchSeries) {
            context = searchSeries;
        }

        @Override
        public int getCount() {
            return seasonData.size();
        }

        @Override
        public Object getItem(int position) {
            return seasonData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View cellView, ViewGroup parent) {
            SeasonViewHolder holder;
            if (cellView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                cellView = inflater.inflate(R.layout.cell_season, parent, false);
                holder = new SeasonViewHolder();
                holder.rootView = cellView.findViewById(R.id.ciRootView);
                holder.titleView = cellView.findViewById(R.id.Title);
                holder.photoView = cellView.findViewById(R.id.photo);
                cellView.setTag(holder);
            } else {
                holder = (SeasonViewHolder) cellView.getTag();
            }

            try {
                final JSONObject season = (JSONObject) seasonData.get(position);
                holder.titleView.setText(season.getString("name"));
                // Rebuilt on every bind, so a recycled row captures the season at its current
                // position.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Keeps episodes whose series_id equals seriesInfo's id and whose
                            // season_id equals this season's id, both compared as strings.
                            ArrayList data = new ArrayList<>();
                            for (int index = 0; index < episodesArray.length(); index++) {
                                JSONObject jsonObject = episodesArray.getJSONObject(index);
                                if (jsonObject.getString("series_id").equals(seriesInfo.getString("id"))) {
                                    if (jsonObject.getString("season_id").equals(season.getString("id"))) {
                                        data.add(jsonObject);
                                    }
                                }
                            }
                            // With no matching episode, the tap does nothing. Otherwise the list's
                            // toString form, which wraps each episode's JSON text in brackets, is
                            // stored under takeEpssFromDisk, and the bundle carries the flag 1
                            // under the same key. apply() updates the in-memory preferences at
                            // once, so a reader in this process sees the list before the disk
                            // write ends.
                            if (data.size() > 0) {
                                Intent intent = new Intent(activity, EpsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("takeEpssFromDisk", "1");
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("takeEpssFromDisk", data.toString());
                                editor.apply();
                                bundle.putString("name", seriesInfo.getString("name"));
                                bundle.putString("season", season.getString("name"));
                                bundle.putString("image", seriesInfo.getString("image"));
                                bundle.putString("series_id", seriesInfo.getString("id"));
                                bundle.putString("season_id", season.getString("id"));
                                intent.putExtras(bundle);
                                SearchSeries.this.startActivity(intent);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return cellView;
        }

    }

    public ListView seasonList;

    public SharedPreferences prefs;

}
