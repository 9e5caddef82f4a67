package com.mellenex.tv2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;


import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ContentClickListener;
import app.callbacks.FavoriteQualityClickListener;
import app.callbacks.FavoriteLinkAction;
import app.callbacks.FavoriteErrorCallback;
import app.callbacks.FavoritePageLinkCallback;
import app.callbacks.FavoriteStreamRequest;
import app.callbacks.WecimaApiRequest;
import app.callbacks.FavoriteItemClickListener;
import app.callbacks.CallbackHandler;
import app.callbacks.DownloadScrapeTask;
import app.callbacks.SeasonViewHolder;
import app.callbacks.NumericNameComparator;
import app.callbacks.SeriesViewHolder;




import messaging.internal.ActivityCallback;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.playback.ResultHandlerAction;
import app.playback.SeasonLoadAction;
import app.playback.NoOpTrackAction;
import listeners.SilentErrorListener;

import sorting.FavoriteComparator;
import app.callbacks.NumericNameComparator2;

import tasks.WebTimeoutTask;



import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteActivity extends AppCompatActivity {

    public AlertDialog loadingDialog;

    public boolean returnFromPlayer = false;
    public FavoriteActivity activity = this;
    public SpinKitView loadingView;
    public GridView favoritesGrid;
    public int gridColumns = 3;
    public TextView channelNameView;
    public TextView storyTextView;
    public ImageView posterView;
    public ArrayList favoriteList;
    public TextView noFoundView;
    public ImageView favoriteButton;
    public RelativeLayout showSpaceLayout;
    public TextView titleView;
    public String showAdFlag = "0";
    public int adShowCount = 0;
    public SharedPreferences prefs;
    public ImageView arrowAnimView;
    public TextView storyTitleView;
    public boolean isFilmMode = true;
    public JSONObject currentItem;
    public JSONArray episodesJson;
    public ScrollView detailScrollView;
    public ListView seasonListView;
    public JSONArray seasonsJson;
    public ArrayList seasonItems;
    public ArrayList favoriteFileNames;
    public Handler handler = new Handler();
    public boolean webCallbackEnabled = true;
    public String [] requestKeys = {"CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=","1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=","/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=","os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo="};
    public WebView hiddenWebView;
    public WebTimeoutTask timeoutRunnable = new WebTimeoutTask(1, this);
    public boolean hasHdLink = false;
    public String hdLink = "none";
    public boolean hasDownloadQuality = false;
    public boolean has240p = false;
    public boolean has360p = false;
    public boolean has480p = false;
    public boolean has720p = false;
    public boolean has1080p = false;
    public ArrayList sourceQualities = new ArrayList();
    public ArrayList sourceLinks = new ArrayList();
    public boolean hasDownloadOption = false;
    public long currentItemId = -1;

    public final class FavoriteGridAdapter extends BaseAdapter {
        public Context context;
        public final FavoriteActivity outer = FavoriteActivity.this;

        public FavoriteGridAdapter(FavoriteActivity favoriteActivity) {
            this.context = favoriteActivity;
        }

        @Override
        public final int getCount() {
            return favoriteList.size();
        }

        @Override
        public final Object getItem(int i) {
            return favoriteList.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(int i, View view, ViewGroup viewGroup) {
            SeriesViewHolder holder;
            if (view == null) {
                view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.cell_favo, viewGroup, false);
                holder = new SeriesViewHolder();
                holder.rootView = view.findViewById(R.id.ciRootView);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The cell size depends on the column count, which onCreate doubles in landscape.
                // Example: 1080 px wide with 3 columns gives cells 340 px wide and 510 px high.
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Cells share the screen width and keep a 2:3 poster ratio
                holder.rootView.getLayoutParams().width = (displayMetrics.widthPixels / gridColumns) - 20;
                holder.rootView.getLayoutParams().height = (int) (((float) holder.rootView.getLayoutParams().width) * 1.5f);
                holder.nameView = view.findViewById(R.id.name);
                holder.photoView = view.findViewById(R.id.photo);
                view.setTag(holder);
            } else {
                holder = (SeriesViewHolder) view.getTag();
            }
            try {
                JSONObject item = (JSONObject) favoriteList.get(i);
                holder.photoView.setClipToOutline(true);
                holder.nameView.setText(item.getString("name"));
                // Items without an image show the "noimage" drawable. While a remote image loads,
                // the "wait" drawable is shown, and "noimage" is used if the load fails.
                if (!item.isNull("image")) {
                    int identifier = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    Glide.with(activity).load(item.getString("image")).thumbnail(Glide.with(activity).load(R.drawable.wait)).error(identifier).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(holder.photoView);
                } else {
                    int identifier2 = getResources().getIdentifier("noimage", "drawable", getPackageName());
                    Glide.with(activity).load(identifier2).transition(DrawableTransitionOptions.withCrossFade()).into(holder.photoView);
                }
                holder.rootView.setOnClickListener(new ContentClickListener(this,item,0));
            } catch (Exception unused) {
            }
            return view;
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favorite);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadingView = findViewById(R.id.progressbar);
        this.favoritesGrid =  findViewById(R.id.Grid_mode2);
        this.channelNameView =  findViewById(R.id.name_channel);
        this.storyTextView =  findViewById(R.id.story_txt);
        this.posterView =  findViewById(R.id.image_poster);
        this.favoriteButton =  findViewById(R.id.favorite);
        this.noFoundView =  findViewById(R.id.noFound);
        this.detailScrollView =  findViewById(R.id.itiScrollView);
        this.seasonListView =  findViewById(R.id.listView);
        this.showSpaceLayout =  findViewById(R.id.Show_Space);
        this.titleView =  findViewById(R.id.view_title);
        this.storyTitleView =  findViewById(R.id.story_title);
        this.prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        adShowCount = prefs.getInt("howshow_"+currentDateKey(), 0);
        this.showAdFlag = prefs.getString("show_"+currentDateKey(), "0");
        this.arrowAnimView = findViewById(R.id.arrow_ani);
        Glide.with(activity).load(R.drawable.right_arrow_ani).into(arrowAnimView);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // A square or wider screen counts as landscape and gets 6 columns instead of 3.
        boolean isLandscape = displayMetrics.widthPixels >= displayMetrics.heightPixels;
        if (isLandscape) {
            gridColumns *= 2;
        }
        refreshFavoritesGrid();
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

    public void OpenFilms_cat(View view) {
        Intent intent = new Intent(activity, FilmsMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("object", Raisia.filmCategories);
        bundle.putString("object2", Raisia.seriesCategories);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }




    public final void refreshFavoritesGrid() {
        try {
            ArrayList items;
            File file = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            String[] names;
            // A missing or empty favorites folder shows the "not found" view without creating an
            // adapter.
            boolean hasFavorites = file.exists() && (names = file.list()) != null && names.length > 0;
            if (hasFavorites) {
                this.favoriteList = new ArrayList();
                // favoriteList is replaced before the adapter is attached, so getCount never sees
                // a null list during the reload.
                this.favoritesGrid.invalidateViews();
                this.favoritesGrid.refreshDrawableState();
                FavoriteGridAdapter favoriteGridAdapter = new FavoriteGridAdapter(activity);
                this.favoritesGrid.setAdapter(favoriteGridAdapter);
                this.favoritesGrid.setNumColumns(this.gridColumns);
                ArrayList loadFavorites = loadFavorites();
                this.favoriteList = loadFavorites;
                try {
                    ArrayList sorted = new ArrayList(loadFavorites);
                    // If sorting fails, the unsorted list is kept, so the grid still shows the
                    // favorites.
                    Collections.sort(sorted, new FavoriteComparator(1));
                    items = sorted;
                } catch (Exception unused) {
                    items = loadFavorites;
                }
                this.favoriteList = items;
                if (items.size() > 0) {
                    this.favoritesGrid.setVisibility(View.VISIBLE);
                    this.noFoundView.setVisibility(View.GONE);
                } else {
                    this.favoritesGrid.setVisibility(View.GONE);
                    this.noFoundView.setVisibility(View.VISIBLE);
                }
            } else {
                this.favoritesGrid.setVisibility(View.GONE);
                this.noFoundView.setVisibility(View.VISIBLE);
            }
            this.loadingView.setVisibility(View.GONE);
        } catch (Exception unused2) {
            this.favoritesGrid.setVisibility(View.GONE);
            this.noFoundView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    public void ShowFilmOrSeries(View view) {
        // Film mode plays direct URLs at once and otherwise fetches details first. Series mode
        // always fetches the season data. Both fetches give up after 10 s with no retries.
        if (this.isFilmMode) {
            JSONObject currentItem = this.currentItem;
            if (currentItem == null) {
                return;
            }
            if (currentItem.has("url")) {
                playSelectedItem();
                return;
            }
            try {
                showLoadingDialog();
                try {
                    RequestQueue newRequestQueue2 = Volley.newRequestQueue(activity);
                    String mainURL2 = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media.example");
                    HashMap params = new HashMap();
                    params.put("id", this.currentItem.getString("id"));
                    Request jsObjRequest2 = new JsonObjectRequest(mainURL2+":4661/FilmeRInfoxz", new JSONObject(params), new ResultHandlerAction(1, this), new FavoriteErrorCallback(this));
                    jsObjRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                    newRequestQueue2.add(jsObjRequest2);
                    return;
                } catch (Exception unused3) {
                    dismissLoadingDialog();
                    Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception unused5) {
            }
        } else {
            showLoadingDialog();
            try {
                RequestQueue newRequestQueue = Volley.newRequestQueue(activity);
                String mainURL = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media.example");
                HashMap params = new HashMap();
                params.put("id", this.currentItem.getString("id"));
                Request jsObjRequest = new JsonObjectRequest(mainURL+":4661/Pz5Tvd8NkdSeRxz", new JSONObject(params), new SeasonLoadAction( this), new FavoriteErrorCallback(this));
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
                newRequestQueue.add(jsObjRequest);
                return;
            } catch (Exception unused) {
            }
        }
        // This is reached only when the series request could not be built or queued. The film
        // branch returns in all its paths.
        dismissLoadingDialog();
        Toast.makeText(activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }

    public final void playSelectedItem() {
        try {
            // .mp4 and .m3u8 URLs skip quality handling and go straight to the player. All other
            // URLs need a quality choice or a network resolve.
            boolean contains = this.currentItem.getString("url").contains(".mp4");
            boolean downloadEnabled = true;
            if (!contains) {
                if (!this.currentItem.getString("url").contains(".m3u8")) {
                    hasHdLink = false;
                    hdLink = "none";
                    hasDownloadQuality = false;
                    has240p = false;
                    has360p = false;
                    has480p = false;
                    has720p = false;
                    has1080p = false;
                    hasDownloadOption = false;
                    // Cached stream sources belong to a single item
                    if (currentItemId != currentItem.getLong("id")){
                        sourceQualities = new ArrayList<>();
                        sourceLinks = new ArrayList<>();
                        currentItemId = currentItem.getLong("id");
                    }
                    boolean isVadbamLink = false;
                    String vadbamLink = "none";
                    if (currentItem.getString("url").contains("vadbam")){
                        isVadbamLink = true;
                        vadbamLink = currentItem.getString("url");
                    } else if (currentItem.getString("url").contains("vidhd")){
                        hasHdLink = true;
                        hdLink = currentItem.getString("url");
                    }
                    if (currentItem.has("down_quality") && Raisia.isDownloadQualityEnabled) {
                        // The server uses "none", "null" and "close" as values meaning no
                        // qualities. Any other value is read as a comma-separated list such as
                        // "480,720".
                        if (!currentItem.isNull("down_quality") && !currentItem.getString("down_quality").equals("none") && !currentItem.getString("down_quality").equals("null") && !currentItem.getString("down_quality").equals("close")){
                            hasDownloadQuality = true;
                            String[] qualities = currentItem.getString("down_quality").split(",");
                            for (String quality : qualities) {
                                markQuality(quality);
                            }
                        }

                        // "close" hides downloading. An empty or "none" value still leaves the
                        // download entry available.
                        if (!currentItem.getString("down_quality").equals("close")){
                            hasDownloadOption = true;
                        }

                    }
                    boolean finalIsVadbamLink = isVadbamLink;
                    // The quality dialog is shown only when at least one quality can be
                    // determined. Otherwise the link is resolved over the network and played
                    // directly.
                    if (finalIsVadbamLink || hasHdLink || hasDownloadQuality) {
                        QualityDialog.QualityDialogBuilder qualityDialog = new QualityDialog.QualityDialogBuilder(activity);
                        qualityDialog.setTitle("جودات المشاهدة:");
                        qualityDialog.addItem(0, "  1080p", activity.getDrawable(com.mellenex.tv2.R.drawable.play_circle), has1080p);
                        qualityDialog.addItem(1, "  720p", activity.getDrawable(com.mellenex.tv2.R.drawable.play_circle), hasHdLink || has720p);
                        // The 480p entry is also enabled by 360p or 720p downloads, and the 360p
                        // entry below by any of 240p to 720p. Each entry enables on more than its
                        // exact quality.
                        qualityDialog.addItem(2, "  480p", activity.getDrawable(com.mellenex.tv2.R.drawable.play_circle), finalIsVadbamLink || has480p || has360p || has720p);
                        qualityDialog.addItem(3, "  360p", activity.getDrawable(com.mellenex.tv2.R.drawable.play_circle), hasHdLink || has360p || has480p || has240p || has720p);
                        qualityDialog.addItem(4, "  240p", activity.getDrawable(com.mellenex.tv2.R.drawable.play_circle), has240p);
                        qualityDialog.addDivider();
                        // Downloading is allowed when the global download switch is on and any one
                        // of these holds: an HD link, listed download qualities, or a download
                        // option that is not "close".
                        if (!hasHdLink || !Raisia.isSettingFour) {
                            if (!hasDownloadQuality || !Raisia.isSettingFour) {
                                if (!hasDownloadOption || !Raisia.isSettingFour){
                                    downloadEnabled = false;
                                }
                            }
                        }
                        qualityDialog.addItem(5, "تحميل", activity.getDrawable(com.mellenex.tv2.R.drawable.download), downloadEnabled);
                        QualityDialog dialog = qualityDialog.dialog;
                        dialog.show();
                        String finalVadbamLink =vadbamLink ;
                        String finalHdLink = hdLink;
                        boolean finalHasHdLink = hasHdLink;
                        dialog.itemClickListener = new FavoriteItemClickListener(this, finalHdLink, finalVadbamLink, finalIsVadbamLink,finalHasHdLink);
                        return;
                    }
                    showLoadingDialog();
                    String url = currentItem.getString("url");
                    Volley.newRequestQueue(activity).add(new WecimaApiRequest( FavoriteActivity.this,url,new ActivityCallback(2, FavoriteActivity.this), new CallbackHandler(FavoriteActivity.this, 0),url));

                    return;
                }
            }
            sendViewRecord(this.currentItem.getString("id"));
            Intent intent;
            Bundle bundle;
            if (nextShowFlag().equals("1")) {
                InterstitialAd adController = Raisia.interstitialAd;
                if (adController != null) {
                    // The player opens once the ad is closed or fails to show
                    adController.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            try {
                                Intent intent = new Intent(activity, Player.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", currentItem.getString("url"));
                                bundle.putString("user", currentItem.getString("user"));
                                bundle.putString("header", currentItem.getString("header"));
                                bundle.putString("proxy", currentItem.getString("proxy"));
                                bundle.putString("cha_name", channelNameView.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", currentItem.getString("url2"));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }catch (Exception ex){}
                            Raisia.interstitialAd = null;
                            returnFromPlayer = true;
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            try {
                                Intent intent = new Intent(activity, Player.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", currentItem.getString("url"));
                                bundle.putString("user", currentItem.getString("user"));
                                bundle.putString("header", currentItem.getString("header"));
                                bundle.putString("proxy", currentItem.getString("proxy"));
                                bundle.putString("cha_name", channelNameView.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", currentItem.getString("url2"));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }catch (Exception ex){}
                            Raisia.interstitialAd = null;
                            returnFromPlayer = true;
                        }
                    });
                    Raisia.interstitialAd.show(activity);
                    return;
                }
                // The flag says an ad is due but none is loaded. Setting returnFromPlayer makes
                // onResume request one for next time.
                returnFromPlayer = true;
                intent = new Intent(activity, Player.class);
                bundle = new Bundle();
                bundle.putString("url", this.currentItem.getString("url"));
                bundle.putString("user", this.currentItem.getString("user"));
                bundle.putString("header", this.currentItem.getString("header"));
                bundle.putString("proxy", this.currentItem.getString("proxy"));
                bundle.putString("cha_name", this.channelNameView.getText().toString());
                bundle.putString("isFilm", "1");
                bundle.putString("url2", this.currentItem.getString("url2"));
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            // When an ad object exists but the flag says no ad, returnFromPlayer stays false. The
            // existing ad is then kept for the next time, instead of loading another one.
            if (Raisia.interstitialAd == null) {
                returnFromPlayer = true;
            }
            intent = new Intent(activity, Player.class);
            bundle = new Bundle();
            bundle.putString("url", this.currentItem.getString("url"));
            bundle.putString("user", this.currentItem.getString("user"));
            bundle.putString("header", this.currentItem.getString("header"));
            bundle.putString("proxy", this.currentItem.getString("proxy"));
            bundle.putString("cha_name", this.channelNameView.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.currentItem.getString("url2"));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception unused) {
        }
    }

    public final void markQuality(String quality){
        if (quality.equals("240")){
            has240p = true;
        } else if (quality.equals("360")){
            has360p = true;
        } else if (quality.equals("480")){
            has480p = true;
        } else if (quality.equals("720") || quality.equals("780")){
            has720p = true;
        } else if (quality.equals("1080")){
            has1080p = true;
        }
    }

    public final void sendViewRecord(String id) {
        try {
            RequestQueue newRequestQueue = Volley.newRequestQueue(activity);
            String mainURL = getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media.example");
            JSONObject body = new JSONObject();
            body.put("id", id);
            HashMap params = new HashMap();
            params.put("i", Raisia.cipher.encrypt(body.toString()));
            Request viewRequest = new JsonObjectRequest(mainURL+":4661/FlmSeRxzViws", new JSONObject(params), new NoOpTrackAction(), new SilentErrorListener());
            // The view record uses a short 2 s timeout with no retry, and a failure only prints a
            // stack trace, so playback never waits on it.
            viewRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1f));
            newRequestQueue.add(viewRequest);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    // Alternates the ad flag on each call, limited per day by "maxAds"
    public final String nextShowFlag() {
        SharedPreferences.Editor edit;
        StringBuilder sb;
        if (this.showAdFlag.equals("1")) {
            this.showAdFlag = "0";
            edit = this.prefs.edit();
            sb = new StringBuilder();
        } else {
            if (this.adShowCount < getSharedPreferences("app", Context.MODE_PRIVATE).getInt("maxAds", 4)) {
                this.showAdFlag = "1";
                // The daily count is stored under a key with today's date, so it starts again at 0
                // on a new day. onCreate reads it back under the same key.
                this.adShowCount++;
                SharedPreferences.Editor edit2 = this.prefs.edit();
                edit2.putInt("howshow_"+currentDateKey(), this.adShowCount);
                edit2.apply();
            } else {
                this.showAdFlag = "0";
            }
            edit = this.prefs.edit();
            sb = new StringBuilder();
        }
        sb.append("show_");
        sb.append(currentDateKey());
        // The flag is also saved per day, so reopening the activity on the same day continues the
        // alternation instead of restarting it.
        edit.putString(sb.toString(), this.showAdFlag);
        edit.apply();
        return this.showAdFlag;
    }

    // Uses cached sources when present, otherwise loads the item page in a hidden WebView
    @SuppressLint("SetJavaScriptEnabled")
    public final void scanSourcesAndPlay(String quality, boolean play, boolean openExternal, boolean showDownloads) {
        // Both cached lists must be non-empty to skip the page load. They are refilled per item,
        // because playSelectedItem clears them whenever the item id changes.
        if (sourceQualities.size() > 0 && sourceLinks.size() > 0){
            if (play) {
                playMatchingSource(quality, sourceQualities,sourceLinks);
            } else if (openExternal){
                openExternalLink(quality, sourceQualities,sourceLinks);
            }
        } else {
            showLoadingDialog();
            // Cleared here so the first visible page commit triggers the stream scan. While it
            // stays false, every later commit in this WebView posts another scan task.
            webCallbackEnabled = false;
            // The timeout task is armed before the page load starts and is cancelled in
            // onPageCommitVisible, so a page that never becomes visible is still handled once 10
            // seconds pass.
            handler.postDelayed(timeoutRunnable, 10000);
            try {
                int randKey = new Random().nextInt(requestKeys.length);
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("x-requested-with", Raisia.cipher.decrypt(requestKeys[randKey]));
                extraHeaders.put("Referer", "https://wecima.tube/");
                hiddenWebView = new WebView(activity);
                hiddenWebView.setVisibility(View.GONE);
                hiddenWebView.resumeTimers();
                hiddenWebView.getSettings().setJavaScriptEnabled(true);
                hiddenWebView.getSettings().setBlockNetworkImage(true);
                hiddenWebView.getSettings().setLoadsImagesAutomatically(false);
                hiddenWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public final void onPageCommitVisible(WebView webView, String str) {
                        if (!webCallbackEnabled) {
                            handler.removeCallbacks(timeoutRunnable);
                            try {
                                // The 800 ms delay gives the committed page time to run its
                                // scripts before the sources are read. If posting the task throws,
                                // the WebView is torn down, which also closes the loading dialog.
                                new Handler().postDelayed(new DownloadScrapeTask(activity,play,quality,openExternal,showDownloads,true), 800);
                            }catch (Exception ignored){
                                destroyHiddenWebView();
                            }
                        }
                    }
                });
                hiddenWebView.loadUrl(currentItem.getString("main_url"), extraHeaders);
            } catch (Exception ignored) {}
        }
    }

    public final void openExternalLink(String quality, ArrayList qualities, ArrayList links) {
        try {
            for (int i = 0; i < qualities.size(); i++) {
                if (((String) qualities.get(i)).contains(quality)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i))));
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    public final void playMatchingSource(String quality, ArrayList qualities, ArrayList links) {
        try {
            for (int i = 0; i < qualities.size(); i++) {
                // Matching uses substring containment, so the first quality label that contains the
                // quality is used, and its entry at the same index in links is played.
                if (((String) qualities.get(i)).contains(quality)) {
                    sendViewRecord(currentItem.getString("id"));
                    Intent intent;
                    Bundle bundle;
                    if (nextShowFlag().equals("1")) {
                        InterstitialAd adController = Raisia.interstitialAd;
                        if (adController != null) {
                            adController.setFullScreenContentCallback(new FavoriteLinkAction(this,links,i));
                            Raisia.interstitialAd.show(activity);
                            return;
                        }
                        returnFromPlayer = true;
                        intent = new Intent(activity, Player.class);
                        bundle = new Bundle();
                        bundle.putString("url", (String) links.get(i));
                        bundle.putString("user", currentItem.getString("user"));
                        bundle.putString("header", "Referer,https://wecima.tube/");
                        bundle.putString("proxy", currentItem.getString("proxy"));
                        bundle.putString("cha_name", channelNameView.getText().toString());
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", currentItem.getString("url2"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    if (Raisia.interstitialAd == null) {
                        returnFromPlayer = true;
                    }
                    intent = new Intent(activity, Player.class);
                    bundle = new Bundle();
                    bundle.putString("url", (String) links.get(i));
                    bundle.putString("user", currentItem.getString("user"));
                    bundle.putString("header", "Referer,https://wecima.tube/");
                    bundle.putString("proxy", currentItem.getString("proxy"));
                    bundle.putString("cha_name", channelNameView.getText().toString());
                    bundle.putString("isFilm", "1");
                    bundle.putString("url2", currentItem.getString("url2"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The qualities are joined back into currentItem's "down_quality" as a comma list. Example:
     * ["360","720"] becomes "360,720". This lets later quality dialogs see them. With an empty
     * list the string stays "" and hasDownloadQuality is not set.
     */
    public final void showDownloadQualityDialog(ArrayList quals, ArrayList links) {
        try {
            String joined = "";
            for (int i = 0; i < quals.size(); i++) {
                if (i < quals.size() - 1) {
                    joined = joined + (String) quals.get(i) + ",";
                } else {
                    hasDownloadQuality = true;
                    joined = joined + (String) quals.get(i);
                }
                markQuality((String) quals.get(i));
            }
            currentItem.remove("down_quality");
            currentItem.put("down_quality", joined);
            QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
            builder.setTitle("جودات التحميل:");
            builder.addItem(0, "تحميل 1080p", activity.getDrawable(com.mellenex.tv2.R.drawable.download), has1080p);
            builder.addItem(1, "تحميل 720p", activity.getDrawable(com.mellenex.tv2.R.drawable.download), has720p);
            builder.addItem(2, "تحميل 480p", activity.getDrawable(com.mellenex.tv2.R.drawable.download), has480p);
            builder.addItem(3, "تحميل 360p", activity.getDrawable(com.mellenex.tv2.R.drawable.download), has360p);
            builder.addItem(4, "تحميل 240p", activity.getDrawable(com.mellenex.tv2.R.drawable.download), has240p);
            QualityDialog dialog = builder.dialog;
            dialog.show();
            dialog.itemClickListener = new FavoriteQualityClickListener(FavoriteActivity.this , quals ,links);
        } catch (Exception ex) {
        }
    }

    public final void fetchVideoUrl(String pageUrl, boolean isHd) {
        Volley.newRequestQueue(FavoriteActivity.this).add(new FavoriteStreamRequest( FavoriteActivity.this,pageUrl,new FavoritePageLinkCallback( FavoriteActivity.this,isHd,pageUrl), new FavoriteErrorCallback(FavoriteActivity.this),pageUrl));
    }

    public final void dismissLoadingDialog(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing and blanking the page before destroy stops its loading. The field is nulled and the
     * dialog closed even if teardown throws.
     */
    public final void destroyHiddenWebView(){
        if (hiddenWebView != null){
            try {
                hiddenWebView.clearHistory();
                hiddenWebView.clearCache(true);
                hiddenWebView.loadUrl("about:blank");
                hiddenWebView.destroy();
            } catch (Exception ignored){}
        }
        hiddenWebView = null;
        dismissLoadingDialog();
    }

    public final void refreshSeasonsList() {
        try {
            seasonsJson = sortDubbedLast(seasonsJson);
            seasonItems = new ArrayList();
            seasonListView.invalidateViews();
            seasonListView.refreshDrawableState();
            SeasonListAdapter seasonListAdapter = new SeasonListAdapter(activity);
            seasonListView.setAdapter(seasonListAdapter);
            for (int i = 0; i < seasonsJson.length(); i++) {
                JSONObject season = seasonsJson.getJSONObject(i);
                seasonItems.add(season);
            }
            if (seasonItems.size() > 0) {
                detailScrollView.setVisibility(View.GONE);
                seasonListView.setVisibility(View.VISIBLE);
            } else {
                detailScrollView.setVisibility(View.VISIBLE);
                seasonListView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Seasons whose name marks them as dubbed are placed after the others
    public static JSONArray sortDubbedLast(JSONArray jsonArray) {
        try {
            ArrayList jsonList = new ArrayList<>();
            ArrayList jsonWithMadblis = new ArrayList<>();
            ArrayList jsonWithoutMadblis = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!jsonArray.getJSONObject(i).getString("name").contains("مدبلج")){
                    jsonWithoutMadblis.add(jsonArray.getJSONObject(i));
                }
            }
            Collections.sort(jsonWithoutMadblis, new NumericNameComparator(0));

            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("name").contains("مدبلج")){
                    jsonWithMadblis.add(jsonArray.getJSONObject(i));
                }
            }
            Collections.sort(jsonWithMadblis, new NumericNameComparator2());
            jsonList.addAll(jsonWithoutMadblis);
            jsonList.addAll(jsonWithMadblis);
            return new JSONArray(jsonList);
        } catch (JSONException ignored) {
        }
        return jsonArray;
    }

    public final class SeasonListAdapter extends BaseAdapter {
        public final Context context;

        public SeasonListAdapter(FavoriteActivity favoriteActivity) {
            this.context = favoriteActivity;
        }

        @Override
        public final int getCount() {
            return seasonItems.size();
        }

        @Override
        public final Object getItem(int i) {
            return seasonItems.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return (long) i;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(int i, View view, ViewGroup viewGroup) {
            SeasonViewHolder holder;
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(com.mellenex.tv2.R.layout.cell_season, viewGroup, false);
                holder = new SeasonViewHolder();
                holder.rootView = view.findViewById(com.mellenex.tv2.R.id.ciRootView);
                holder.titleView = view.findViewById(com.mellenex.tv2.R.id.Title);
                holder.photoView =  view.findViewById(com.mellenex.tv2.R.id.photo);
                view.setTag(holder);
            } else {
                holder = (SeasonViewHolder) view.getTag();
            }
            try {
                JSONObject season = (JSONObject) seasonItems.get(i);
                holder.titleView.setText(season.getString("name"));
                holder.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        try {
                            ArrayList episodes = new ArrayList();
                            for (int i = 0 ; i < episodesJson.length() ; i++) {
                                JSONObject episode = episodesJson.getJSONObject(i);
                                // Only episodes whose series and season ids both match the tapped
                                // season are passed on. If none match, nothing opens.
                                if (episode.getString("series_id").equals(currentItem.getString("id")) && episode.getString("season_id").equals(season.getString("id"))){
                                    episodes.add(episode);
                                }
                            }
                            if (episodes.size() > 0) {
                                Intent intent = new Intent(activity, EpsActivity.class);
                                Bundle bundle = new Bundle();
                                // The episode list travels through shared preferences rather than
                                // the intent, and the extra tells the next screen to read it from
                                // there. This likely keeps large lists out of the bundle.
                                bundle.putString("takeEpssFromDisk", "1");
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putString("takeEpssFromDisk", episodes.toString());
                                edit.apply();
                                bundle.putString("name", currentItem.getString("name"));
                                bundle.putString("season", season.getString("name"));
                                bundle.putString("image", currentItem.getString("image"));
                                bundle.putString("series_id", currentItem.getString("id"));
                                bundle.putString("season_id", season.getString("id"));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception unused2) {
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }


    }

    public void Show_Space(View view) {
        hideDetailPanel();
    }

    /**
     * currentItem is reset to null, which makes ShowFilmOrSeries a no-op in film mode until
     * another item is chosen.
     */
    public final void hideDetailPanel() {
        showSpaceLayout.setVisibility(View.GONE);
        channelNameView.setText("");
        storyTextView.setText("");
        int identifier = getResources().getIdentifier("tv", "drawable", getPackageName());
        Glide.with(activity).load(identifier).transition(DrawableTransitionOptions.withCrossFade()).into(posterView);
        currentItem = null;
        detailScrollView.setVisibility(View.VISIBLE);
        seasonListView.setVisibility(View.GONE);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    public void DoFavorite(View view) {
        if (!this.isFilmMode) {
            try {
                File file = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                if (file.exists()) {
                    String[] list = file.list();
                    boolean deleted = false;
                    if (list != null) {

                        for (String name : list) {
                            // Favorites are stored as "series_<id>.txt" or "film_<id>.txt". Only
                            // the file for the current mode is removed, and the panel closes only
                            // if a file was actually deleted.
                            if (name.equals("series_" + currentItem.getString("id") + ".txt")) {
                                new File(file, name).delete();
                                deleted = true;
                                break;
                            }
                        }

                        if (deleted) {
                            hideDetailPanel();
                            refreshFavoritesGrid();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            try {
                File file = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                if (file.exists()) {
                    String[] list = file.list();
                    boolean deleted = false;
                    if (list != null) {

                        for (String name : list) {
                            if (name.equals("film_" + currentItem.getString("id") + ".txt")) {
                                new File(file, name).delete();
                                deleted = true;
                                break;
                            }
                        }

                        if (deleted) {
                            hideDetailPanel();
                            refreshFavoritesGrid();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void notihngs(View view) {
    }

    // Reads saved favorites newest file first; files not saved in format version 2 are deleted
    public final ArrayList loadFavorites() {
        ArrayList favorites = new ArrayList();
        try {
            ArrayList fileNames = new ArrayList();
            File file = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (file.exists()) {
                String[] names = file.list();
                if (names != null) {
                    fileNames.addAll(Arrays.asList(names));
                }
            }
            this.favoriteFileNames = fileNames;
            if (fileNames.size() > 0) {
                int size = this.favoriteFileNames.size();
                while (true) {
                    size--;
                    if (size < 0) {
                        break;
                    }
                    String fileContent = readFavoriteFile((String) this.favoriteFileNames.get(size));
                    // A file that cannot be read, or that is not valid JSON, is skipped but kept
                    // on disk.
                    if (fileContent != null) {
                        JSONObject favorite;
                        try { favorite = new JSONObject(fileContent); } catch (Exception e) { continue; }
                        if (favorite.has("version_save") && favorite.getString("version_save").equals("2")) {
                            favorites.add(favorite);
                        } else {
                            try {
                                File dir = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                                if (dir.exists()) {
                                    String[] dirNames = dir.list();
                                    if (dirNames != null) {
                                        for (String name : dirNames) {
                                            if (name.equals(this.favoriteFileNames.get(size))) {
                                                new File(dir, name).delete();
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return favorites;
    }

    public final String readFavoriteFile(String fileName) {
        String content = null;
        try {
            String path = findFavoriteFilePath(fileName);
            if (path != null) {
                InputStream fileInputStream = new FileInputStream(new File(path));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Each line is preceded by a newline, so the text starts with "\n". JSON
                    // parsing ignores this leading whitespace.
                    sb.append("\n");
                    sb.append(readLine);
                }
                fileInputStream.close();
                content = sb.toString();
                return content;
            }
        } catch (Exception ignored) {
        }
        return content;
    }

    public final String findFavoriteFilePath(String fileName) {
        try {
            File file = new File(activity.getExternalFilesDir(""), "favorites");
            if (file.exists()) {
                File favoriteFile = new File(file.getAbsolutePath() + "/" + fileName);
                if (favoriteFile.exists()) {
                    return favoriteFile.getAbsolutePath();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public final String decodeUnicodeEscapes(String text) {
        Matcher matcher = Pattern.compile("\\\\u(\\p{XDigit}{4})").matcher(text);
        StringBuffer stringBuffer = new StringBuffer(text.length());
        while (matcher.find()) {
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString().replaceAll("amp;", "");
    }

    /**
     * Each call creates a new dialog and replaces the reference, so dismissLoadingDialog only
     * closes the most recent one.
     */
    public final void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(com.mellenex.tv2.R.layout.hud, null));
        builder.setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * The date key uses a fixed English locale so that the per-day preference keys look the same
     * on every device.
     */
    public final String currentDateKey() {
        try {
            return new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH).format(new Date());
        } catch (Exception unused) {
            return "2022_12_01";
        }
    }

    public void Exit(View view) {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        // Back closes the detail panel first and leaves the activity only when the panel is
        // hidden.
        if (this.showSpaceLayout.getVisibility() == View.VISIBLE) {
            hideDetailPanel();
            return;
        }
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume(){
        super.onResume();
        // The ad is reloaded only after coming back from the player, and only if none is pending.
        // This avoids loading an ad on every resume.
        if (returnFromPlayer) {
            returnFromPlayer = false;
            InterstitialAd adController = Raisia.interstitialAd;
            if (adController == null) {
                Raisia.scheduleDelayedRestart(activity);
            }
        }
    }
}
