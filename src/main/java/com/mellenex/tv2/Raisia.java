package com.mellenex.tv2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.TimeHeaderRequest;
import app.callbacks.GzipStringRequest;
import app.callbacks.DataDecodeCallback;
import app.callbacks.RaisiaPageLinkCallback;
import app.callbacks.RaisiaPageLinkRequest;
import app.callbacks.StoreRedirectListener;
import app.callbacks.SearchResultCallback;
import app.callbacks.RaisiaListPlayTask;
import app.callbacks.ChannelPlayerLaunchTask;
import app.callbacks.QualityPickListener;
import app.callbacks.QualityPlayListener;
import app.callbacks.PlayerInitTask;
import app.callbacks.PackageCheckTask;
import app.callbacks.PermissionAndResultHandler;
import app.callbacks.DispatchTask;
import app.callbacks.RetryDelayTask;
import app.callbacks.RetryResolveTask;
import app.callbacks.FilmResultCallback;
import app.callbacks.SeasonViewHolder;
import app.callbacks.RaisiaHeaderRequest;
import app.callbacks.UrlCodec;

import messaging.internal.ActivityCallback;

import favorites.ResetFlagRunnable;

import listeners.SilentErrorListener;
import listeners.TopicCompleteListener;
import responses.IgnoreResponse;
import listeners.FallbackHandler;
import app.callbacks3.ErrorToastCallback;
import app.callbacks3.ResponseHandler;
import listeners.SeasonsResponseListener;


import responses.FilmSectionResponse;


import sections.SeriesSectionResponse;

import app.callbacks.NumericNameComparator;

import app.stream.callback.ResultHandler;

import timeouts.TimeoutRunnable;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import com.android.volley.toolbox.Volley;

public class Raisia extends AppCompatActivity {
    public static String categoriesJson, filmCategories, seriesCategories;
    public static boolean isExternalPlayer, isFoofooEnabled, isSettingThree, isSettingFour, isDownloadQualityEnabled = true, isSettingSix = true;
    public static UrlCodec cipher;
    public static InterstitialAd interstitialAd;
    public static Timer refreshTimer;
    public static String[] streamUrls = {"none", "none", "none", "none", "none", "none"}, streamUsers = {"none", "none", "none", "none", "none", "none"}, streamHeaders = {"none", "none", "none", "none", "none", "none"}, streamProxies = {"none", "none", "none", "none", "none", "none"}, streamAstInfo = {"none", "none", "none", "none", "none", "none"};
    public static boolean isRestartBlocked = false;
    public static String pendingUrl = null, astIdentifier = "";
    public static JSONObject astSettings = new JSONObject();
    public static int retryCount = 0;
    public static HashMap<String, String> astChannelCache = new HashMap<>();
    public JSONArray lastFilms, bestSeries, trendSeries, bestFilms;
    public WebView webView;
    public ReviewManager castHelper;
    public SharedPreferences prefs;
    public RelativeLayout errorLayout, promoLayout, tabBar, filmDetailPanel, seriesDetailPanel, qualityPanel, notificationSpace, searchPanel;
    public TextView filmNameText, filmStoryText, channelNameText, seriesNameText, seriesStoryText;
    public ImageView promoImage, movieImage, filmPosterImage, seriesPosterImage, filmArrowImage, seriesArrowImage, filmFavoriteIcon, seriesFavoriteIcon;
    public JSONArray topChannels, channelLinks, episodes, seasons;
    public JSONObject currentFilm = null, currentSeries = null;
    public AlertDialog loadingDialog;
    public ScrollView mainScroll, channelScroll;
    public SpinKitView loadingSpinner;
    public ListView seasonList;
    public ArrayList seasonItems, qualityItems = new ArrayList<>();
    public boolean awaitingPlayerReturn = false;
    public Raisia context = this;
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionAndResultHandler(this));
    public boolean isConnecting = false;
    public boolean errorShown = false;
    public String appStoreUrl = "https://play.google.com/store/apps/details?id=com.mellenex.tv", promoUrl, homeRequestData = "lRVVswfDZzkisdCTDephQ1zJPObQfcv1BN3wAQliU2A=", fallbackRequestData = "lRVVswfDZzkisdCTDephQ1zJPObQfcv1BN3wAQliU2A=", adShowState = "0", idCharset = "0123456789abcdefghijklmnopqrstuvxyz", requestTime;
    public int adShownCount = 0;

    public int selectedQualityIndex = -1;
    public String[] encodedHeaders = {
            "CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=",
            "1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=",
            "/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=",
            "os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo="
    };
    public ArrayList favoriteFilmIds = new ArrayList<>();
    public boolean favoriteActionReady = true;
    public Handler timeoutHandler = new Handler();
    public boolean webLoadActive = true;
    public TimeoutRunnable webTimeoutTask = new TimeoutRunnable(2, this);

    public boolean hasVidhdLink = false;
    public String vidhdUrl = "none";
    public boolean hasDownloadOption = false;
    public boolean quality240Available = false;
    public boolean quality360Available = false;
    public boolean quality480Available = false;
    public boolean quality720Available = false;
    public boolean quality1080Available = false;
    public ArrayList mirrorNames = new ArrayList<>();
    public ArrayList mirrorUrls = new ArrayList<>();
    public boolean hasDownloadQualities = false;
    public long currentFilmId = -1L;

    public ArrayList favoriteSeriesIds = new ArrayList<>();

    public Raisia() {
        new Handler();
    }

    public static void scheduleDelayedRestart(AppCompatActivity activity) {
        new Handler().postDelayed(new PlayerInitTask(activity), 2000L);
    }

    public static void startPeriodicCheck(AppCompatActivity activity) {
        try {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(new PackageCheckTask(activity), 3000L, 1000L);
            }
        } catch (Exception e) { }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raisia);

        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            cipher = new UrlCodec();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) { e.printStackTrace(); }

        loadingSpinner = findViewById(R.id.progressbar);
        errorLayout = findViewById(R.id.errorConnect);
        promoLayout = findViewById(R.id.promo);
        promoImage = findViewById(R.id.image_promo);
        notificationSpace = findViewById(R.id.notich_Space);
        tabBar = findViewById(R.id.hTabBar);
        movieImage = findViewById(R.id.movi_image);
        mainScroll = findViewById(R.id.itiScrollView);

        filmNameText = findViewById(R.id.name_film);
        filmStoryText = findViewById(R.id.story_txtfilm);
        filmPosterImage = findViewById(R.id.image_posterfilm);
        filmFavoriteIcon = findViewById(R.id.favoritefilm);
        filmDetailPanel = findViewById(R.id.Show_Spacefilm);
        filmArrowImage = findViewById(R.id.arrow_anifilm);
        Glide.with(context).load(R.drawable.right_arrow_ani).into(filmArrowImage);

        RequestBuilder movieRequest = Glide.with(context).load(R.drawable.moviesz);
        movieRequest.fitCenter().error(R.drawable.movie).into(movieImage);

        prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        adShownCount = prefs.getInt("howshow_" + getTodayDateKey(), 0);
        adShowState = prefs.getString("show_" + getTodayDateKey(), "0");

        channelNameText = findViewById(R.id.name_channel);
        qualityPanel = findViewById(R.id.Quality_Space);
        qualityItems.add(findViewById(R.id.quality0));
        qualityItems.add(findViewById(R.id.quality1));
        qualityItems.add(findViewById(R.id.quality2));
        qualityItems.add(findViewById(R.id.quality3));
        qualityItems.add(findViewById(R.id.quality4));
        qualityItems.add(findViewById(R.id.quality5));

        seriesNameText = findViewById(R.id.name_series);
        seriesStoryText = findViewById(R.id.story_txt);
        seriesPosterImage = findViewById(R.id.image_poster);
        seriesFavoriteIcon = findViewById(R.id.favorite);
        seriesDetailPanel = findViewById(R.id.Show_Space);
        channelScroll = findViewById(R.id.itiScrollView2);
        seasonList = findViewById(R.id.listView);
        seriesArrowImage = findViewById(R.id.arrow_ani);
        Glide.with(context).load(R.drawable.right_arrow_ani).into(seriesArrowImage);

        searchPanel = findViewById(R.id.search_Space);

        requestPlayToken(homeRequestData);

        try {
            File favFolder = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (favFolder.exists()) {
                String[] allContents = favFolder.list();
                if (allContents != null) {
                    for (String name : allContents) if (name.contains("film_")) favoriteFilmIds.add(name.replace(".txt", ""));
                }
            }
        } catch (Exception e) { }

        try {
            File favFolder2 = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
            if (favFolder2.exists()) {
                String[] allContents2 = favFolder2.list();
                if (allContents2 != null) {
                    for (String name : allContents2) if (name.contains("series_")) favoriteSeriesIds.add(name.replace(".txt", ""));
                }
            }
        } catch (Exception e) { }
    }


    public static String buildQueryParams(String paramNames, String paramValues, String vCat_id) {
        String finalURL = "?";
        try {
            String[] keys = paramNames.split(",");
            String[] values = paramValues.split(",");
            for (int i = 0; i < keys.length; i++) {
                finalURL += keys[i] + "=";
                if (!values[i].equals("none")) {
                    if (values[i].equals("id") || values[i].equals("cat_id")) {
                        if (values[i].equals("id")) finalURL += astIdentifier;
                        else if (values[i].equals("cat_id")) finalURL += vCat_id;
                    } else {
                        finalURL += values[i];
                    }
                }
                if (i < keys.length - 1) finalURL += "&";
            }
        } catch (Exception e) { }
        return finalURL;
    }

    public void ShareApp(View v) {
        String shareBody = "تطبيق: " + getResources().getString(R.string.app_name) + "\nافضل تطبيق لمشاهدة المباريات والقنوات المشفرة وافلام ومسلسلات \uD83D\uDC47\uD83C\uDFFB \nكود التفعيل: " + prefs.getString("code", "none") + "\n" + appStoreUrl;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "مشاركة التطبيق"));
    }

    public final void sendShareIntent() {
        String shareBody = "تطبيق: " + getResources().getString(R.string.app_name) + "\nافضل تطبيق لمشاهدة المباريات والقنوات المشفرة وافلام ومسلسلات \uD83D\uDC47\uD83C\uDFFB \nكود التفعيل: " + prefs.getString("code", "none") + "\n" + appStoreUrl;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "مشاركة التطبيق"));
    }

    // Non-dubbed entries first, dubbed ones after, each group sorted on its own.
    public static JSONArray sortDubbedLast(JSONArray jsonArray) {
        try {
            ArrayList finalList = new ArrayList();
            ArrayList tempList = new ArrayList();

            for (int y = 0; y < jsonArray.length(); y++) {
                if (!jsonArray.getJSONObject(y).getString("name").contains("مدبلج")) tempList.add(jsonArray.getJSONObject(y));
            }
            Collections.sort(tempList, new NumericNameComparator(1));
            ArrayList dubTemp = new ArrayList();
            for (int y = 0; y < jsonArray.length(); y++) {
                if (jsonArray.getJSONObject(y).getString("name").contains("مدبلج")) dubTemp.add(jsonArray.getJSONObject(y));
            }
            Collections.sort(dubTemp, new NumericNameComparator(1));
            finalList.addAll(tempList);
            finalList.addAll(dubTemp);

            return new JSONArray(finalList);
        } catch (JSONException e) {
            return jsonArray;
        }
    }

    public final class SeasonAdapter extends BaseAdapter {
        public final Context context;
        public SeasonAdapter(Raisia context) { this.context = context; }
        @Override
        public final int getCount() { return seasonItems.size(); }
        @Override
        public final Object getItem(int position) { return seasonItems.get(position); }
        @Override
        public final long getItemId(int position) { return position; }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public final View getView(int Position, View convertView, ViewGroup parent) {
            SeasonViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_season, parent, false);
                holder = new SeasonViewHolder();
                holder.rootView = convertView.findViewById(R.id.ciRootView);
                holder.titleView = convertView.findViewById(R.id.Title);
                holder.photoView = convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            } else {
                holder = (SeasonViewHolder) convertView.getTag();
            }

            try {
                JSONObject season = (JSONObject) seasonItems.get(Position);
                holder.titleView.setText(season.getString("name"));
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        try {
                            ArrayList tempArray = new ArrayList();
                            for (int i = 0; i < episodes.length(); i++) {
                                JSONObject episode = episodes.getJSONObject(i);
                                if (episode.getString("series_id").equals(currentSeries.getString("id")) && episode.getString("season_id").equals(season.getString("id"))) {
                                    tempArray.add(episode);
                                }
                            }
                            if (tempArray.size() > 0) {
                                Intent intent1 = new Intent(Raisia.this.context, EpsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("takeEpssFromDisk", "1");
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("takeEpssFromDisk", tempArray.toString());
                                editor.apply();

                                bundle.putString("name", currentSeries.getString("name"));
                                bundle.putString("season", season.getString("name"));
                                bundle.putString("image", currentSeries.getString("image"));
                                bundle.putString("series_id", currentSeries.getString("id"));
                                bundle.putString("season_id", season.getString("id"));
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                            }
                        } catch (Exception e) { }
                    }
                });
            } catch (Exception e) { e.printStackTrace(); }
            return convertView;
        }
    }

    public final void init_fillData(String encodedData) {
        try {
            JSONObject data = new JSONObject(encodedData);
            if (!data.getString("topChannels").equals("none")) {
                topChannels = new JSONArray(data.getString("topChannels"));
                channelLinks = new JSONArray(data.getString("links_topChannels"));

                ImageView tv1photo = findViewById(R.id.tv_photo1);
                ImageView tv2photo = findViewById(R.id.tv_photo2);
                ImageView tv3photo = findViewById(R.id.tv_photo3);
                ImageView tv4photo = findViewById(R.id.tv_photo4);

                ImageView tv1thum = findViewById(R.id.tv_icon1);
                ImageView tv2thum = findViewById(R.id.tv_icon2);
                ImageView tv3thum = findViewById(R.id.tv_icon3);
                ImageView tv4thum = findViewById(R.id.tv_icon4);

                TextView tv1name = findViewById(R.id.name_tv1);
                TextView tv2name = findViewById(R.id.name_tv2);
                TextView tv3name = findViewById(R.id.name_tv3);
                TextView tv4name = findViewById(R.id.name_tv4);

                RequestBuilder thumbRequest = (RequestBuilder) Glide.with(context).load(getMainUrl() + "/shashatkTV/images/tv_thums/thum_" + topChannels.getJSONObject(0).getString("id") + ".webp").centerCrop();
                DiskCacheStrategy diskStrategy = DiskCacheStrategy.ALL;
                thumbRequest.diskCacheStrategy(diskStrategy).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(tv1photo);
                ((RequestBuilder) Glide.with(context).load(topChannels.getJSONObject(0).getString("image")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())).into(tv1thum);
                tv1name.setText(topChannels.getJSONObject(0).getString("name"));

                ((RequestBuilder) Glide.with(context).load(getMainUrl() + "/shashatkTV/images/tv_thums/thum_" + topChannels.getJSONObject(1).getString("id") + ".webp").centerCrop()).diskCacheStrategy(diskStrategy).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(tv2photo);
                ((RequestBuilder) Glide.with(context).load(topChannels.getJSONObject(1).getString("image")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())).into(tv2thum);
                tv2name.setText(topChannels.getJSONObject(1).getString("name"));

                ((RequestBuilder) Glide.with(context).load(getMainUrl() + "/shashatkTV/images/tv_thums/thum_" + topChannels.getJSONObject(2).getString("id") + ".webp").centerCrop()).diskCacheStrategy(diskStrategy).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(tv3photo);
                ((RequestBuilder) Glide.with(context).load(topChannels.getJSONObject(2).getString("image")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())).into(tv3thum);
                tv3name.setText(topChannels.getJSONObject(2).getString("name"));

                ((RequestBuilder) Glide.with(context).load(getMainUrl() + "/shashatkTV/images/tv_thums/thum_" + topChannels.getJSONObject(3).getString("id") + ".webp").centerCrop()).diskCacheStrategy(diskStrategy).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners()).into(tv4photo);
                ((RequestBuilder) Glide.with(context).load(topChannels.getJSONObject(3).getString("image")).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())).into(tv4thum);
                tv4name.setText(topChannels.getJSONObject(3).getString("name"));
            }

            requestSeriesSection();

        } catch (Exception e) { requestSeriesSection(); }
    }



    @Override
    public final void onResume() {
        super.onResume();
        if (awaitingPlayerReturn) {
            awaitingPlayerReturn = false;
            if (interstitialAd == null && !isRestartBlocked) {
                scheduleDelayedRestart(context);
            }
        }
    }

    public void PressPromo(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promoUrl)));
    }

    public void nothing(View v) { }

    public void Reconnect(View v) {
        requestPlayToken(homeRequestData);
        errorLayout.setVisibility(View.GONE);
    }

    public void notihngs(View v) { }

    public void EnableNotich(View v) {
        if (Build.VERSION.SDK_INT >= 33) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            notificationSpace.setVisibility(View.GONE);
        } else {
            subscribeToTopic("main", true);
        }
    }

    public void Hidenotich_Space(View v) { notificationSpace.setVisibility(View.GONE); }

    public void HideQuality_space(View v) { hideQualityPanel(); }

    public void hideSpace(View v) { hideSeriesDetail(); }

    public void Hide_SpaceFilm(View v) { hideFilmDetail(); }

    public void HideSearch_Space(View v) { searchPanel.setVisibility(View.GONE); }


    @Override
    public final void onBackPressed() {
        if (qualityPanel.getVisibility() == View.VISIBLE) hideQualityPanel();
        else if (filmDetailPanel.getVisibility() == View.VISIBLE) hideFilmDetail();
        else if (seriesDetailPanel.getVisibility() == View.VISIBLE) hideSeriesDetail();
        else if (searchPanel.getVisibility() == View.VISIBLE) searchPanel.setVisibility(View.GONE);
        else super.onBackPressed();
    }

    public void pressNewFilm1(View v) {
        try {
            currentFilm = lastFilms.getJSONObject(0);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressNewFilm2(View v) {
        try {
            currentFilm = lastFilms.getJSONObject(1);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressNewFilm3(View v) {
        try {
            currentFilm = lastFilms.getJSONObject(2);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressNewFilm4(View v) {
        try {
            currentFilm = lastFilms.getJSONObject(3);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressNewFilm5(View v) {
        try {
            currentFilm = lastFilms.getJSONObject(4);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestFilm1(View v) {
        try {
            currentFilm = bestFilms.getJSONObject(0);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestFilm2(View v) {
        try {
            currentFilm = bestFilms.getJSONObject(1);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestFilm3(View v) {
        try {
            currentFilm = bestFilms.getJSONObject(2);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestFilm4(View v) {
        try {
            currentFilm = bestFilms.getJSONObject(3);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestFilm5(View v) {
        try {
            currentFilm = bestFilms.getJSONObject(4);
            Glide.with(context).load(currentFilm.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
            if (currentFilm.isNull("story") || currentFilm.getString("story").equals("none") || currentFilm.getString("story").equals("") || currentFilm.getString("story").equals(" ")) filmStoryText.setText("---");
            else filmStoryText.setText(currentFilm.getString("story"));
            filmNameText.setText(currentFilm.getString("name"));
            if (favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
            filmDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestSeries1(View v) {
        try {
            currentSeries = bestSeries.getJSONObject(0);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestSeries2(View v) {
        try {
            currentSeries = bestSeries.getJSONObject(1);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestSeries3(View v) {
        try {
            currentSeries = bestSeries.getJSONObject(2);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestSeries4(View v) {
        try {
            currentSeries = bestSeries.getJSONObject(3);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressBestSeries5(View v) {
        try {
            currentSeries = bestSeries.getJSONObject(4);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTrendSeries1(View v) {
        try {
            currentSeries = trendSeries.getJSONObject(0);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTrendSeries2(View v) {
        try {
            currentSeries = trendSeries.getJSONObject(1);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTrendSeries3(View v) {
        try {
            currentSeries = trendSeries.getJSONObject(2);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTrendSeries4(View v) {
        try {
            currentSeries = trendSeries.getJSONObject(3);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTrendSeries5(View v) {
        try {
            currentSeries = trendSeries.getJSONObject(4);
            Glide.with(context).load(currentSeries.getString("image")).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
            if (currentSeries.isNull("story") || currentSeries.getString("story").equals("none") || currentSeries.getString("story").equals("") || currentSeries.getString("story").equals(" ")) seriesStoryText.setText("---");
            else seriesStoryText.setText(currentSeries.getString("story"));
            seriesNameText.setText(currentSeries.getString("name"));
            if (favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
            else Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
            seriesDetailPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTv1(View v) {
        try {
            for (int i = 0; i < channelLinks.length(); i++) {
                JSONObject link = channelLinks.getJSONObject(i);
                if (link.getString("channel").equals(topChannels.getJSONObject(0).getString("id"))
                        && (!link.getString("url").equals("null") && !link.getString("url").equals("none")
                        || !link.getString("ast_info").equals("null"))) {
                    ((RelativeLayout) qualityItems.get(link.getInt("quality"))).setVisibility(View.VISIBLE);
                    streamUrls[link.getInt("quality")] = link.getString("url");
                    streamUsers[link.getInt("quality")] = link.getString("user");
                    streamHeaders[link.getInt("quality")] = link.getString("header");
                    streamProxies[link.getInt("quality")] = link.getString("proxy");
                    if (!link.getString("ast_info").equals("null")) streamAstInfo[link.getInt("quality")] = link.getString("ast_info");
                }
            }
            reportChannelView(topChannels.getJSONObject(0).getString("id"));
            channelNameText.setText(topChannels.getJSONObject(0).getString("name"));
            qualityPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTv2(View v) {
        try {
            for (int i = 0; i < channelLinks.length(); i++) {
                JSONObject link = channelLinks.getJSONObject(i);
                if (link.getString("channel").equals(topChannels.getJSONObject(1).getString("id"))
                        && (!link.getString("url").equals("null") && !link.getString("url").equals("none")
                        || !link.getString("ast_info").equals("null"))) {
                    ((RelativeLayout) qualityItems.get(link.getInt("quality"))).setVisibility(View.VISIBLE);
                    streamUrls[link.getInt("quality")] = link.getString("url");
                    streamUsers[link.getInt("quality")] = link.getString("user");
                    streamHeaders[link.getInt("quality")] = link.getString("header");
                    streamProxies[link.getInt("quality")] = link.getString("proxy");
                    if (!link.getString("ast_info").equals("null")) streamAstInfo[link.getInt("quality")] = link.getString("ast_info");
                }
            }
            reportChannelView(topChannels.getJSONObject(1).getString("id"));
            channelNameText.setText(topChannels.getJSONObject(1).getString("name"));
            qualityPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTv3(View v) {
        try {
            for (int i = 0; i < channelLinks.length(); i++) {
                JSONObject link = channelLinks.getJSONObject(i);
                if (link.getString("channel").equals(topChannels.getJSONObject(2).getString("id"))
                        && (!link.getString("url").equals("null") && !link.getString("url").equals("none")
                        || !link.getString("ast_info").equals("null"))) {
                    ((RelativeLayout) qualityItems.get(link.getInt("quality"))).setVisibility(View.VISIBLE);
                    streamUrls[link.getInt("quality")] = link.getString("url");
                    streamUsers[link.getInt("quality")] = link.getString("user");
                    streamHeaders[link.getInt("quality")] = link.getString("header");
                    streamProxies[link.getInt("quality")] = link.getString("proxy");
                    if (!link.getString("ast_info").equals("null")) streamAstInfo[link.getInt("quality")] = link.getString("ast_info");
                }
            }
            reportChannelView(topChannels.getJSONObject(2).getString("id"));
            channelNameText.setText(topChannels.getJSONObject(2).getString("name"));
            qualityPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void pressTv4(View v) {
        try {
            for (int i = 0; i < channelLinks.length(); i++) {
                JSONObject link = channelLinks.getJSONObject(i);
                if (link.getString("channel").equals(topChannels.getJSONObject(3).getString("id"))
                        && (!link.getString("url").equals("null") && !link.getString("url").equals("none")
                        || !link.getString("ast_info").equals("null"))) {
                    ((RelativeLayout) qualityItems.get(link.getInt("quality"))).setVisibility(View.VISIBLE);
                    streamUrls[link.getInt("quality")] = link.getString("url");
                    streamUsers[link.getInt("quality")] = link.getString("user");
                    streamHeaders[link.getInt("quality")] = link.getString("header");
                    streamProxies[link.getInt("quality")] = link.getString("proxy");
                    if (!link.getString("ast_info").equals("null")) streamAstInfo[link.getInt("quality")] = link.getString("ast_info");
                }
            }
            reportChannelView(topChannels.getJSONObject(3).getString("id"));
            channelNameText.setText(topChannels.getJSONObject(3).getString("name"));
            qualityPanel.setVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(Color.parseColor("#FF1B1B1B"));
        } catch (Exception e) { }
    }

    public void ShowFilm(View v) {
        if (currentFilm != null) {
            try {
                openFilmPlayer();
            } catch (Exception e) {
                hideLoadingDialog();
                Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void getSeasonsEps(View v) {
        showLoadingDialog();
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            String requestUrl = getMainUrl() + ":4661/Pz5Tvd8NkdSeRxz";
            HashMap<String, String> postData = new HashMap<>();
            postData.put("id", currentSeries.getString("id"));
            Request jsonRequest = new JsonObjectRequest(requestUrl, new JSONObject(postData),
                    new SeasonsResponseListener(4, this),
                    new ActivityCallback(4, this));
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
            requestQueue.add(jsonRequest);
        } catch (Exception e) {
            hideLoadingDialog();
            Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    public final void loadTopFilms(String encodedData) {
        try {
            JSONObject data = new JSONObject(encodedData);
            if (!data.getString("bestFilms").equals("none")) {
                bestFilms = new JSONArray(data.getString("bestFilms"));
                ImageView img1 = findViewById(R.id.best_movie_photo1);
                ImageView img2 = findViewById(R.id.best_movie_photo2);
                ImageView img3 = findViewById(R.id.best_movie_photo3);
                ImageView img4 = findViewById(R.id.best_movie_photo4);
                ImageView img5 = findViewById(R.id.best_movie_photo5);

                ((RequestBuilder) Glide.with(context).load(bestFilms.getJSONObject(0).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(img1);
                ((RequestBuilder) Glide.with(context).load(bestFilms.getJSONObject(1).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(img2);
                ((RequestBuilder) Glide.with(context).load(bestFilms.getJSONObject(2).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(img3);
                ((RequestBuilder) Glide.with(context).load(bestFilms.getJSONObject(3).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(img4);
                ((RequestBuilder) Glide.with(context).load(bestFilms.getJSONObject(4).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(img5);
            }
            if (!data.getString("lastFilms").equals("none")) {
                lastFilms = new JSONArray(data.getString("lastFilms"));
                ImageView newImg1 = findViewById(R.id.new_movie_photo1);
                ImageView newImg2 = findViewById(R.id.new_movie_photo2);
                ImageView newImg3 = findViewById(R.id.new_movie_photo3);
                ImageView newImg4 = findViewById(R.id.new_movie_photo4);
                ImageView newImg5 = findViewById(R.id.new_movie_photo5);

                ((RequestBuilder) Glide.with(context).load(lastFilms.getJSONObject(0).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(newImg1);
                ((RequestBuilder) Glide.with(context).load(lastFilms.getJSONObject(1).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(newImg2);
                ((RequestBuilder) Glide.with(context).load(lastFilms.getJSONObject(2).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(newImg3);
                ((RequestBuilder) Glide.with(context).load(lastFilms.getJSONObject(3).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(newImg4);
                ((RequestBuilder) Glide.with(context).load(lastFilms.getJSONObject(4).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(newImg5);
            }
        } catch (Exception e) { }
    }

    public final void loadSeriesSections(String encodedData) {
        try {
            JSONObject data = new JSONObject(encodedData);

            if (!data.getString("trendSeries").equals("none")) {
                trendSeries = new JSONArray(data.getString("trendSeries"));
                ImageView trend1 = findViewById(R.id.trend_series_photo1);
                ImageView trend2 = findViewById(R.id.trend_series_photo2);
                ImageView trend3 = findViewById(R.id.trend_series_photo3);
                ImageView trend4 = findViewById(R.id.trend_series_photo4);
                ImageView trend5 = findViewById(R.id.trend_series_photo5);

                ((RequestBuilder) Glide.with(context).load(trendSeries.getJSONObject(0).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(trend1);
                ((RequestBuilder) Glide.with(context).load(trendSeries.getJSONObject(1).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(trend2);
                ((RequestBuilder) Glide.with(context).load(trendSeries.getJSONObject(2).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(trend3);
                ((RequestBuilder) Glide.with(context).load(trendSeries.getJSONObject(3).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(trend4);
                ((RequestBuilder) Glide.with(context).load(trendSeries.getJSONObject(4).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(trend5);
            }

            if (!data.getString("bestSeries").equals("none")) {
                bestSeries = new JSONArray(data.getString("bestSeries"));
                ImageView best1 = findViewById(R.id.best_series_photo1);
                ImageView best2 = findViewById(R.id.best_series_photo2);
                ImageView best3 = findViewById(R.id.best_series_photo3);
                ImageView best4 = findViewById(R.id.best_series_photo4);
                ImageView best5 = findViewById(R.id.best_series_photo5);

                ((RequestBuilder) Glide.with(context).load(bestSeries.getJSONObject(0).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(best1);
                ((RequestBuilder) Glide.with(context).load(bestSeries.getJSONObject(1).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(best2);
                ((RequestBuilder) Glide.with(context).load(bestSeries.getJSONObject(2).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(best3);
                ((RequestBuilder) Glide.with(context).load(bestSeries.getJSONObject(3).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(best4);
                ((RequestBuilder) Glide.with(context).load(bestSeries.getJSONObject(4).getString("image")).thumbnail(Glide.with(context).load(R.drawable.wait)).error(R.drawable.noimage)).transform(new CenterCrop(), new RoundedCorners()).into(best5);
            }

            requestFilmSection();

        } catch (Exception e) { }
    }

    public void DoFavorite(View view) {
        if (favoriteActionReady) {
            favoriteActionReady = false;
            try {
                if (!favoriteSeriesIds.contains("series_" + currentSeries.getString("id"))) {
                    String contentToSave = buildSeriesFavoriteJson();
                    if (contentToSave != null) {
                        saveSeriesFavoriteFile(contentToSave, "series_" + currentSeries.getString("id"));
                        Toast.makeText(context, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        favoriteSeriesIds.add("series_" + currentSeries.getString("id"));
                        Glide.with(context).load(R.drawable.favorite_on).into(seriesFavoriteIcon);
                    } else {
                        Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        File favFolder = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (favFolder.exists()) {
                            String[] diskFiles = favFolder.list();
                            if (diskFiles != null) {
                                for (String name : diskFiles) {
                                    if (name.equals("series_" + currentSeries.getString("id") + ".txt")) {
                                        new File(favFolder, name).delete();

                                        favoriteSeriesIds.remove("series_" + currentSeries.getString("id"));
                                        Glide.with(context).load(R.drawable.favorite_off).into(seriesFavoriteIcon);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) { }
                }
            } catch (Exception e) {
                Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }
            new Handler().postDelayed(new ResetFlagRunnable(4, this), 1000L);
        }
    }

    public void DoFavoriteFilm(View view) {
        if (favoriteActionReady) {
            favoriteActionReady = false;
            try {
                if (!favoriteFilmIds.contains("film_" + currentFilm.getString("id"))) {
                    String contentToSave = buildFilmFavoriteJson();
                    if (contentToSave != null) {
                        saveFilmFavoriteFile(contentToSave, "film_" + currentFilm.getString("id"));
                        Toast.makeText(context, "تم الاضافة الى المفضلة!", Toast.LENGTH_SHORT).show();
                        favoriteFilmIds.add("film_" + currentFilm.getString("id"));
                        Glide.with(context).load(R.drawable.favorite_on).into(filmFavoriteIcon);
                    } else {
                        Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        File favFolder = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
                        if (favFolder.exists()) {
                            String[] diskFiles = favFolder.list();
                            if (diskFiles != null) {
                                for (String name : diskFiles) {
                                    if (name.equals("film_" + currentFilm.getString("id") + ".txt")) {
                                        new File(favFolder, name).delete();

                                        favoriteFilmIds.remove("film_" + currentFilm.getString("id"));
                                        Glide.with(context).load(R.drawable.favorite_off).into(filmFavoriteIcon);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) { }
                }
            } catch (Exception e) {
                Toast.makeText(context, "حدث خطأ!", Toast.LENGTH_SHORT).show();
            }
            new Handler().postDelayed(new ResetFlagRunnable(4, this), 1000L);
        }
    }


    // Direct .mp4/.m3u8 links go straight to the player, other links get a quality dialog or a page fetch.
    public final void openFilmPlayer() {
        try {
            if (!currentFilm.getString("url").contains(".mp4") && !currentFilm.getString("url").contains(".m3u8")) {
                hasVidhdLink = false;
                vidhdUrl = "none";
                hasDownloadOption = false;
                quality240Available = false;
                quality360Available = false;
                quality480Available = false;
                quality720Available = false;
                quality1080Available = false;
                hasDownloadQualities = false;

                if (currentFilmId != currentFilm.getLong("id")) {
                    mirrorNames = new ArrayList<>();
                    mirrorUrls = new ArrayList<>();
                    currentFilmId = currentFilm.getLong("id");
                }

                boolean hasVadbam = false;
                String vadbamUrl = "none";

                if (currentFilm.getString("url").contains("vadbam")) {
                    hasVadbam = true;
                    vadbamUrl = currentFilm.getString("url");
                } else if (currentFilm.getString("url").contains("vidhd")) {
                    hasVidhdLink = true;
                    vidhdUrl = currentFilm.getString("url");
                }

                if (currentFilm.has("down_quality") && isDownloadQualityEnabled) {
                    if (!currentFilm.isNull("down_quality") && !currentFilm.getString("down_quality").equals("none") && !currentFilm.getString("down_quality").equals("null") && !currentFilm.getString("down_quality").equals("close")) {
                        hasDownloadOption = true;
                        String[] allQualities = currentFilm.getString("down_quality").split(",");
                        for (String quality : allQualities) selectDownloadQuality(quality);
                    }
                    if (!currentFilm.getString("down_quality").equals("close")) hasDownloadQualities = true;
                }

                if (hasVadbam || hasVidhdLink || hasDownloadOption) {
                    QualityDialog.QualityDialogBuilder qualityDialog = new QualityDialog.QualityDialogBuilder(this);
                    qualityDialog.setTitle("جودات المشاهدة:");
                    qualityDialog.addItem(0, "  1080p", context.getDrawable(R.drawable.play_circle), quality1080Available);
                    qualityDialog.addItem(1, "  720p", context.getDrawable(R.drawable.play_circle), hasVidhdLink || quality720Available);
                    qualityDialog.addItem(2, "  480p", context.getDrawable(R.drawable.play_circle), hasVadbam || quality480Available || quality360Available || quality720Available);
                    qualityDialog.addItem(3, "  360p", context.getDrawable(R.drawable.play_circle), hasVidhdLink || quality360Available || quality480Available || quality240Available || quality720Available);
                    qualityDialog.addItem(4, "  240p", context.getDrawable(R.drawable.play_circle), quality240Available);
                    qualityDialog.addDivider();
                    qualityDialog.addItem(5, "تحميل", context.getDrawable(R.drawable.download), (hasVidhdLink && isSettingFour) || (hasDownloadOption && isSettingFour) || (hasDownloadQualities && isSettingFour));

                    QualityDialog qualityFinal = qualityDialog.dialog;
                    qualityFinal.show();
                    qualityFinal.itemClickListener = new QualityPlayListener(this, vidhdUrl, vadbamUrl, hasVadbam, hasVidhdLink);
                } else {
                    showLoadingDialog();
                    String pageURL = currentFilm.getString("url");
                    Volley.newRequestQueue(context).add(new RaisiaHeaderRequest(this, pageURL,
                            new ResultHandler(5, this),
                            new ActivityCallback(3, this),
                            pageURL));
                }
            } else {
                requestFilmStream(currentFilm.getString("id"));
                if (nextAdShowState().equals("1")) {
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    Intent intent = new Intent(context, Player.class);
                                    Bundle b1 = new Bundle();
                                    b1.putString("url", currentFilm.getString("url"));
                                    b1.putString("user", currentFilm.getString("user"));
                                    b1.putString("header", currentFilm.getString("header"));
                                    b1.putString("proxy", currentFilm.getString("proxy"));
                                    b1.putString("cha_name", filmNameText.getText().toString());
                                    b1.putString("isFilm", "1");
                                    b1.putString("url2", currentFilm.getString("url2"));
                                    intent.putExtras(b1);
                                    startActivity(intent);
                                } catch (Exception e) { }
                                interstitialAd = null;
                                awaitingPlayerReturn = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent intent = new Intent(context, Player.class);
                                    Bundle b1 = new Bundle();
                                    b1.putString("url", currentFilm.getString("url"));
                                    b1.putString("user", currentFilm.getString("user"));
                                    b1.putString("header", currentFilm.getString("header"));
                                    b1.putString("proxy", currentFilm.getString("proxy"));
                                    b1.putString("cha_name", filmNameText.getText().toString());
                                    b1.putString("isFilm", "1");
                                    b1.putString("url2", currentFilm.getString("url2"));
                                    intent.putExtras(b1);
                                    startActivity(intent);
                                } catch (Exception e) { }
                                interstitialAd = null;
                                awaitingPlayerReturn = true;
                            }
                        });
                        interstitialAd.show(this);
                        return;
                    }
                    awaitingPlayerReturn = true;
                } else {
                    if (interstitialAd == null) awaitingPlayerReturn = true;
                }
                Intent intent = new Intent(context, Player.class);
                Bundle b1 = new Bundle();
                b1.putString("url", currentFilm.getString("url"));
                b1.putString("user", currentFilm.getString("user"));
                b1.putString("header", currentFilm.getString("header"));
                b1.putString("proxy", currentFilm.getString("proxy"));
                b1.putString("cha_name", filmNameText.getText().toString());
                b1.putString("isFilm", "1");
                b1.putString("url2", currentFilm.getString("url2"));
                intent.putExtras(b1);
                startActivity(intent);
            }
        } catch (Exception e) { }
    }

    public final void fetchAlternativeStream(String pageUrl, boolean isHd) {
        Volley.newRequestQueue(context).add(new RaisiaPageLinkRequest(this, pageUrl,
                new RaisiaPageLinkCallback(this, isHd, pageUrl),
                new ErrorToastCallback(this),
                pageUrl));
    }

    // Uses cached mirrors when present, otherwise loads the film page in a hidden WebView.
    @SuppressLint("SetJavaScriptEnabled")
    public final void resolveWebPlayerLinks(String quality, boolean play, boolean openExternal, boolean showDownloads) {
        if (mirrorNames.size() > 0 && mirrorUrls.size() > 0) {
            if (play) playMatchingMirror(quality, mirrorNames, mirrorUrls);
            else if (openExternal) openMirrorLink(quality, mirrorNames, mirrorUrls);
            return;
        }
        showLoadingDialog();
        webLoadActive = false;
        timeoutHandler.postDelayed(webTimeoutTask, 10000L);

        try {
            int randomIndex = new Random().nextInt(encodedHeaders.length);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("x-requested-with", cipher.decrypt(encodedHeaders[randomIndex]));
            headers.put("Referer", "https://wecima.tube/");

            webView = new WebView(context);
            webView.setVisibility(View.GONE);
            webView.resumeTimers();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setLoadsImagesAutomatically(false);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public final void onPageCommitVisible(WebView view, String url) {
                    if (!webLoadActive) {
                        timeoutHandler.removeCallbacks(webTimeoutTask);
                        try {
                            new Handler().postDelayed(new RetryResolveTask(Raisia.this, play, quality, openExternal, showDownloads, true), 800L);
                        } catch (Exception e) {
                            destroyWebView();
                        }
                    }
                }
            });
            webView.loadUrl(currentFilm.getString("main_url"), headers);
        } catch (Exception e) { }
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public final void showLoadingDialog() {
        AlertDialog.Builder loader = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        loader.setView(inflater.inflate(R.layout.hud, null));
        loader.setCancelable(false);
        loadingDialog = loader.create();
        loadingDialog.show();
    }


    public final void handleQualityStream(String info, int quality) {
        try {
            String mainURL = info.split(",")[0];
            String astId = info.split(",")[1];
            String need = info.split(",")[2];
            String showLogo = info.split(",").length > 3 ? info.split(",")[3] : "0";

            if (astChannelCache.containsKey(mainURL)) {
                String urlStr = astChannelCache.get(mainURL).split(",,")[0];
                String userStr = astChannelCache.get(mainURL).split(",,")[1];
                String headerStr = astChannelCache.get(mainURL).split(",,")[2];

                // The cached url goes first when required or when no url is set, otherwise after the existing one
                if (need.equals("1") || streamUrls[quality].equals("none")) {
                    streamUrls[quality] = urlStr + "," + streamUrls[quality];
                } else {
                    streamUrls[quality] = streamUrls[quality] + "," + urlStr;
                }

                if (astSettings.getString("force_ua_ast").equals("1") && !userStr.equals("none")) streamUsers[quality] = userStr;
                else if (!astSettings.getString("force_ua_ast").equals("0") && !astSettings.getString("force_ua_ast").equals("1")) streamUsers[quality] = astSettings.getString("force_ua_ast");

                if (showLogo.equals("0")) playChannelStream(quality, false);
                else playChannelStream(quality, true);

            } else {
                showLoadingDialog();
                retryCount = 0;
                fetchChannelStream(quality, astSettings.getInt("try_getChannel_count"), mainURL, astId, need, showLogo);
            }
        } catch (Exception e) { playChannelStream(quality, false); }
    }

    public final String getTodayDateKey() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH);
            return formatter.format(new Date());
        } catch (Exception e) {
            return "2022_12_01";
        }
    }

    public final void fetchChannelStream(int counter, int maxCount, String mainURL, String astId, String need, String showLogo) {
        try {
            requestTime = String.valueOf(System.currentTimeMillis() / 1000L);
            RequestQueue queue = Volley.newRequestQueue(context);
            String urlFinal = astSettings.getString("url_custum_catagory") + buildQueryParams(astSettings.getString("param_custum_catagory"), astSettings.getString("param_custum_catagory_values"), astId);

            queue.add(new TimeHeaderRequest(this, urlFinal,
                    new DataDecodeCallback(counter, maxCount, this, mainURL, astId, need, showLogo),
                    new RetryDelayTask(maxCount, counter, this, mainURL, astId, need, showLogo)));
        } catch (Exception e) {
            if (retryCount < maxCount) {
                new Handler().postDelayed(new DispatchTask(this, counter, mainURL, astId, maxCount, need, showLogo, 1), 500L);
            } else {
                playChannelStream(counter, false);
            }
            retryCount++;
        }
    }

    // Plays the selected quality in the built-in player or in the external player app.
    public final void playChannelStream(int quality, boolean fetchLogo) {
        hideLoadingDialog();
        if ("none".equals(streamUrls[quality])) { }
        else if (!streamUrls[quality].contains("getSelf_foofoo")) {
            if (!isExternalPlayer) {
                if (nextAdShowState().equals("1")) {
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    Intent i = new Intent(context, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", streamUrls[quality]);
                                    b.putString("user", streamUsers[quality]);
                                    b.putString("header", streamHeaders[quality]);
                                    b.putString("proxy", streamProxies[quality]);
                                    b.putString("cha_name", channelNameText.getText().toString());
                                    if (fetchLogo) b.putString("isLogo", astSettings.getString("logo_param"));
                                    i.putExtras(b);
                                    startActivity(i);
                                    hideQualityPanel();
                                } catch (Exception e) { }
                                interstitialAd = null;
                                awaitingPlayerReturn = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent i = new Intent(context, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", streamUrls[quality]);
                                    b.putString("user", streamUsers[quality]);
                                    b.putString("header", streamHeaders[quality]);
                                    b.putString("proxy", streamProxies[quality]);
                                    b.putString("cha_name", channelNameText.getText().toString());
                                    if (fetchLogo) b.putString("isLogo", astSettings.getString("logo_param"));
                                    i.putExtras(b);
                                    startActivity(i);
                                    hideQualityPanel();
                                } catch (Exception e) { }
                                interstitialAd = null;
                                awaitingPlayerReturn = true;
                            }
                        });
                        interstitialAd.show(this);
                        return;
                    } else {
                        awaitingPlayerReturn = true;
                        try {
                            Intent i = new Intent(context, Player.class);
                            Bundle b = new Bundle();
                            b.putString("url", streamUrls[quality]);
                            b.putString("user", streamUsers[quality]);
                            b.putString("header", streamHeaders[quality]);
                            b.putString("proxy", streamProxies[quality]);
                            b.putString("cha_name", channelNameText.getText().toString());
                            if (fetchLogo) b.putString("isLogo", astSettings.getString("logo_param"));
                            i.putExtras(b);
                            startActivity(i);
                        } catch (Exception e) { return; }
                    }
                } else {
                    if (interstitialAd == null) awaitingPlayerReturn = true;
                    try {
                        Intent i = new Intent(context, Player.class);
                        Bundle b = new Bundle();
                        b.putString("url", streamUrls[quality]);
                        b.putString("user", streamUsers[quality]);
                        b.putString("header", streamHeaders[quality]);
                        b.putString("proxy", streamProxies[quality]);
                        b.putString("cha_name", channelNameText.getText().toString());
                        if (fetchLogo) b.putString("isLogo", astSettings.getString("logo_param"));
                        i.putExtras(b);
                        startActivity(i);
                    } catch (Exception e) { return; }
                }
                try { hideQualityPanel(); } catch (Exception e) { }

            } else {
                PackageManager packMng = context.getPackageManager();
                boolean isIntalled = false;
                try {
                    packMng.getPackageInfo("com.toptv.player", PackageManager.GET_ACTIVITIES);
                    isIntalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isIntalled = false;
                }
                if (!isIntalled) {
                    hideQualityPanel();
                    AlertDialog.Builder msg = new AlertDialog.Builder(context);
                    msg.setMessage("يجب تثبيت تطبيق المشغل السريع لتشغيل البث المباشر").setCancelable(true).setPositiveButton("تثبيت من جوجل بلاي", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int id) {
                            try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.toptv.player"))); }
                            catch (ActivityNotFoundException anfe) { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.toptv.player"))); }
                            try { startPeriodicCheck(context); } catch (Exception e) { }
                        }
                    }).show();
                } else {
                    try {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.toptv.player");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        launchIntent.putExtra("url", cipher.encrypt(streamUrls[quality]));
                        launchIntent.putExtra("user", cipher.encrypt(streamUsers[quality]));
                        launchIntent.putExtra("header", cipher.encrypt(streamHeaders[quality]));
                        launchIntent.putExtra("proxy", cipher.encrypt(streamProxies[quality]));
                        launchIntent.putExtra("cha_name", cipher.encrypt(channelNameText.getText().toString()));
                        launchIntent.putExtra("show", nextAdShowState());
                        if (fetchLogo) launchIntent.putExtra("isLogo", astSettings.getString("logo_param"));
                        startActivity(launchIntent);
                    } catch (Exception e) { return; }
                    try { hideQualityPanel(); } catch (Exception e) { }
                }
            }
        } else if (isFoofooEnabled) {
            if (!streamProxies[quality].equals("none")) {
                String finalUrl = streamProxies[quality], cha_name = channelNameText.getText().toString();
                selectedQualityIndex = quality;

                Intent i;
                if (!isExternalPlayer) {
                    Bundle b;
                    if (nextAdShowState().equals("1")) {
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new ChannelPlayerLaunchTask(this, finalUrl, cha_name));
                            interstitialAd.show(this);
                            return;
                        }
                        awaitingPlayerReturn = true;
                    } else {
                        if (interstitialAd == null) awaitingPlayerReturn = true;
                    }
                    i = new Intent(context, Player.class);
                    b = new Bundle();
                    b.putString("url", finalUrl);
                    b.putString("user", streamUsers[selectedQualityIndex]);
                    b.putString("header", streamHeaders[selectedQualityIndex]);
                    b.putString("proxy", "none");
                    b.putString("cha_name", cha_name);
                    b.putString("isFoofoo", "1");
                    i.putExtras(b);
                } else {
                    boolean isIntalled = false;
                    PackageManager packMng = context.getPackageManager();
                    try {
                        packMng.getPackageInfo("com.toptv.player", PackageManager.GET_ACTIVITIES);
                        isIntalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isIntalled = false;
                    }
                    if (!isIntalled) {
                        hideQualityPanel();
                        AlertDialog.Builder msg = new AlertDialog.Builder(context);
                        msg.setMessage("يجب تثبيت تطبيق المشغل السريع لتشغيل البث المباشر").setCancelable(true).setPositiveButton("تثبيت من جوجل بلاي", new StoreRedirectListener(this)).show();
                        return;
                    }
                    i = getPackageManager().getLaunchIntentForPackage("com.toptv.player");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    i.putExtra("url", cipher.encrypt(finalUrl));
                    i.putExtra("user", cipher.encrypt(streamUsers[selectedQualityIndex]));
                    i.putExtra("header", cipher.encrypt(streamHeaders[selectedQualityIndex]));
                    i.putExtra("proxy", cipher.encrypt("none"));
                    i.putExtra("cha_name", cipher.encrypt(cha_name));
                    i.putExtra("show", nextAdShowState());
                    i.putExtra("isFoofoo", "1");
                }
                startActivity(i);
                hideQualityPanel();
            }
        } else Toast.makeText(context, "القناة تحت الصيانة حالياً, حاول لاحقاً!", Toast.LENGTH_LONG).show();
    }

    public void SearchForFilm(View v) {
        startActivity(new Intent(context, SearchFilms.class));
        overridePendingTransition(0, 0);
        searchPanel.setVisibility(View.GONE);
    }

    public void quality1(View v) {
        try {
            if (streamAstInfo[1].equals("none") || streamAstInfo[1].equals("null") || astSettings.getString("getFromAst").equals("0")) playChannelStream(1, false);
            else handleQualityStream(streamAstInfo[1], 1);
        } catch (Exception e) { }
    }

    public void quality2(View v) {
        try {
            if (streamAstInfo[2].equals("none") || streamAstInfo[2].equals("null") || astSettings.getString("getFromAst").equals("0")) playChannelStream(2, false);
            else handleQualityStream(streamAstInfo[2], 2);
        } catch (Exception e) { }
    }

    public void quality3(View v) {
        try {
            if (streamAstInfo[3].equals("none") || streamAstInfo[3].equals("null") || astSettings.getString("getFromAst").equals("0")) playChannelStream(3, false);
            else handleQualityStream(streamAstInfo[3], 3);
        } catch (Exception e) { }
    }

    public void quality4(View v) {
        try {
            if (streamAstInfo[4].equals("none") || streamAstInfo[4].equals("null") || astSettings.getString("getFromAst").equals("0")) playChannelStream(4, false);
            else handleQualityStream(streamAstInfo[4], 4);
        } catch (Exception e) { }
    }

    public void quality5(View v) {
        try {
            if (streamAstInfo[5].equals("none") || streamAstInfo[5].equals("null") || astSettings.getString("getFromAst").equals("0")) playChannelStream(5, false);
            else handleQualityStream(streamAstInfo[5], 5);
        } catch (Exception e) { }
    }

    public void SearchForSeries(View v) {
        startActivity(new Intent(context, SearchSeries.class));
        overridePendingTransition(0, 0);
        searchPanel.setVisibility(View.GONE);
    }


    public void OpenSearch(View v) {
        if (loadingSpinner.getVisibility() != View.VISIBLE) searchPanel.setVisibility(View.VISIBLE);
    }

    public void OpenChannels_cat(View v) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(0, 0);
    }

    public void OpenFavorite_cat(View v) {
        startActivity(new Intent(context, FavoriteActivity.class));
        overridePendingTransition(0, 0);
    }

    public void OpenFilms_cat(View v) {
        Intent intent1 = new Intent(context, FilmsMainActivity.class);
        Bundle b1 = new Bundle();
        b1.putString("object", filmCategories);
        b1.putString("object2", seriesCategories);
        intent1.putExtras(b1);
        startActivity(intent1);
        overridePendingTransition(0, 0);
    }

    public void OpenFilms_cat2(View v) {
        Intent intent1 = new Intent(context, FilmsMainActivity.class);
        Bundle b1 = new Bundle();
        b1.putString("object", filmCategories);
        b1.putString("object2", seriesCategories);
        b1.putString("goFilms", "1");
        intent1.putExtras(b1);
        startActivity(intent1);
        overridePendingTransition(0, 0);
    }

    public final void requestPlayToken(String baseUrl) {
        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String tokenUrl = (cipher.decrypt(baseUrl) != null ? cipher.decrypt(baseUrl) : getMainUrl()) + ":4661/H2ds6GK9NBz11-1-play";
            JSONObject postData = new JSONObject();
            postData.put("num", String.valueOf(new Random().nextInt(100000) + 1));
            postData.put("finger", getSignatureSha1());
            postData.put("num2", String.valueOf(new Random().nextInt(100000) + 1));

            HashMap<String, String> paramsEnc = new HashMap<>();
            paramsEnc.put("i", cipher.encrypt(postData.toString()));

            Request req = new JsonObjectRequest(tokenUrl, new JSONObject(paramsEnc),
                    new ResponseHandler(4, this),
                    new FallbackHandler(4, this));
            req.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1f));
            queue.add(req);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void requestFilmStream(String filmId) {
        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = getMainUrl() + ":4661/FlmSeRxzViws";
            JSONObject data = new JSONObject();
            data.put("id", filmId);
            HashMap<String, String> enc = new HashMap<>();
            enc.put("i", cipher.encrypt(data.toString()));
            Request request = new JsonObjectRequest(url, new JSONObject(enc),
                    new IgnoreResponse(),
                    new SilentErrorListener());
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1f));
            queue.add(request);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void reportChannelView(String channelId) {
        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = getMainUrl() + ":4661/ChanSeRxzViws";
            JSONObject data = new JSONObject();
            data.put("id", channelId);
            HashMap<String, String> enc = new HashMap<>();
            enc.put("i", cipher.encrypt(data.toString()));
            Request request = new JsonObjectRequest(url, new JSONObject(enc),
                    new IgnoreResponse(),
                    new SilentErrorListener());
            request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1f));
            queue.add(request);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void requestSeriesSection() {
        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = getMainUrl() + ":4661/H2ds6GK9NBz11-2";
            HashMap<String, String> postData = new HashMap<>();
            postData.put("i", "1");
            Request request = new JsonObjectRequest(url, new JSONObject(postData),
                    new SeriesSectionResponse(this),
                    new PermissionAndResultHandler(this));
            request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1f));
            queue.add(request);
        } catch (Exception e) { e.printStackTrace(); }
    }


    public final void requestFilmSection() {
        try {
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = getMainUrl() + ":4661/H2ds6GK9NBz11-3";
            HashMap<String, String> postData = new HashMap<>();
            postData.put("i", "1");
            Request request = new JsonObjectRequest(url, new JSONObject(postData),
                    new FilmSectionResponse(3, this),
                    new ActivityCallback(2, this));
            request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1f));
            queue.add(request);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void reportInstall() {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = getMainUrl() + ":4661/S3kg8nB3r8Y";
        HashMap<String, String> postData = new HashMap<>();
        postData.put("i", "1");
        Request request = new JsonObjectRequest(url, new JSONObject(postData),
                new SearchResultCallback(this),
                new SilentErrorListener());
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1f));
        queue.add(request);
    }

    public final void requestMainServerConfig() {
        try {
            requestTime = String.valueOf(System.currentTimeMillis() / 1000L);
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = astSettings.getString("url_main_server") + buildQueryParams(astSettings.getString("param_main_server"), astSettings.getString("param_main_server_values"), null);
            queue.add(new GzipStringRequest(url, new IgnoreResponse(), new SilentErrorListener()) {
                @Override
                public final Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept-Encoding", "gzip,deflate");
                    headers.put("Time", Raisia.this.requestTime);
                    return headers;
                }

                @Override
                public final String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            });
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void requestOpenVisit() {
        try {
            requestTime = String.valueOf(System.currentTimeMillis() / 1000L);
            RequestQueue queue = Volley.newRequestQueue(context);
            String url = astSettings.getString("url_open") + buildQueryParams(astSettings.getString("param_open"), astSettings.getString("param_open_values"), null);
            queue.add(new GzipStringRequest(url, new IgnoreResponse(), new SilentErrorListener()) {
                @Override
                public final Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept-Encoding", "gzip,deflate");
                    headers.put("Time", Raisia.this.requestTime);
                    return headers;
                }

                @Override
                public final String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            });
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void subscribeToTopic(String topic, boolean enable) {
        FirebaseMessaging.getInstance().subscribeToTopic("main").addOnCompleteListener(new TopicCompleteListener());
    }

    // Applies the decrypted startup configuration.
    public final void onConfigLoaded(String response) {
        try {
            JSONObject config = new JSONObject(cipher.decrypt(response));
            int minVersion = Integer.parseInt(config.getString("minVer").split(",")[0]);
            appStoreUrl = config.getString("minVer").split(",")[1];
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("AppDownloadURL", appStoreUrl);
            editor.apply();
            editor.putInt("maxAds", config.getInt("maxAds"));
            editor.apply();
            scheduleDelayedRestart(context);
            editor.putString("code", config.getString("code"));
            editor.apply();
            categoriesJson = config.getString("cat");
            filmCategories = config.getString("film_cats");
            seriesCategories = config.getString("series_cats");
            int versionCode = -1;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionCode < minVersion) {
                new AlertDialog.Builder(this)
                        .setMessage("يوجد تحديث جديد للتطبيق!")
                        .setCancelable(false)
                        .setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)));
                                finish();
                            }
                        }).show();
                return;
            }
            String promoImageUrl = config.getString("promo").split(",")[0];
            if (!promoImageUrl.equals("none")) {
                promoUrl = config.getString("promo").split(",")[1];
                Glide.with(context).load(promoImageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(promoImage);
                promoLayout.setVisibility(View.VISIBLE);
            }
            String[] settings = config.getString("settings").split(",");
            if (settings[0].equals("1")) isExternalPlayer = true;
            if (settings[1].equals("1")) isFoofooEnabled = true;
            if (settings[2].equals("1")) isSettingThree = true;
            if (settings[3].equals("1")) isSettingFour = true;
            if (settings[4].equals("0")) isDownloadQualityEnabled = false;
            if (settings[5].equals("0")) isSettingSix = false;
            if (config.has("ast_settings")) {
                astSettings = new JSONObject(config.getString("ast_settings"));
                if (astSettings.getString("getFromAst").equals("1")) {
                    if (!prefs.getString("id_ast_ver" + astSettings.getString("id_ver"), "none").equals("none")) {
                        astIdentifier = prefs.getString("id_ast_ver" + astSettings.getString("id_ver"), "none");
                    } else {
                        // Builds a new id of id_count characters from idCharset and stores it for this id_ver
                        int idLength = astSettings.getInt("id_count");
                        StringBuilder builder = new StringBuilder(idLength);
                        for (int i = 0; i < idLength; i++) {
                            int index = (int) (Math.random() * (double) idCharset.length());
                            builder.append(idCharset.charAt(index));
                        }
                        astIdentifier = builder.toString();
                        SharedPreferences.Editor idEditor = prefs.edit();
                        idEditor.putString("id_ast_ver" + astSettings.getString("id_ver"), astIdentifier);
                        idEditor.apply();
                    }
                    if (astSettings.getString("visit_open").equals("1")) requestOpenVisit();
                }
            } else {
                astSettings.put("getFromAst", "0");
            }
            init_fillData(config.getString("raisia"));
            tabBar.setVisibility(View.VISIBLE);
            mainScroll.setVisibility(View.VISIBLE);
            loadingSpinner.setVisibility(View.GONE);
            if (prefs.getLong("ISendDownload", 0L) == 0L) reportInstall();

            boolean countersRead = false;
            long enterCount = 0L;
            int shareAsked = 0, suggestAsked = 0, reviewAsked = 0;
            try {
                enterCount = prefs.getLong("CounterUsrEnter", 0L) + 1L;
                SharedPreferences.Editor counterEditor = prefs.edit();
                counterEditor.putLong("CounterUsrEnter", enterCount);
                counterEditor.apply();
                shareAsked = prefs.getInt("beforeShowRev", 0);
                suggestAsked = prefs.getInt("beforeShowRev2", 0);
                reviewAsked = prefs.getInt("beforeShowRev3", 0);
                countersRead = true;
            } catch (Exception e) { }

            if (countersRead) {
                try {
                    if (enterCount >= 6L && shareAsked == 0) {
                        new AlertDialog.Builder(this)
                                .setMessage("هل تريد مشاركة التطبيق الى صديقك؟")
                                .setCancelable(true)
                                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        sendShareIntent();
                                    }
                                }).setNegativeButton("لا", new NoOpDialogListener()).show();
                        SharedPreferences.Editor shareEditor = prefs.edit();
                        shareEditor.putInt("beforeShowRev", 1);
                        shareEditor.apply();
                    }
                    if (enterCount >= 30L && suggestAsked == 0) {
                        new AlertDialog.Builder(this)
                                .setMessage("هل تود اقتراح التطبيق الى صديق؟")
                                .setCancelable(true)
                                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        sendShareIntent();
                                    }
                                }).setNegativeButton("لا", new NoOpDialogListener()).show();
                        SharedPreferences.Editor suggestEditor = prefs.edit();
                        suggestEditor.putInt("beforeShowRev2", 1);
                        suggestEditor.apply();
                    }
                    if (enterCount >= 20L && reviewAsked == 0) {
                        try {
                            Context applicationContext = context.getApplicationContext();
                            Context reviewContext = applicationContext != null ? applicationContext : context;
                            Task reviewTask = (castHelper = ReviewManagerFactory.create(reviewContext)).requestReviewFlow();
                            FilmResultCallback reviewListener = new FilmResultCallback(this);
                            reviewTask.addOnCompleteListener(reviewListener);
                        } catch (Exception e) { }
                        SharedPreferences.Editor reviewEditor = prefs.edit();
                        reviewEditor.putInt("beforeShowRev3", 1);
                        reviewEditor.apply();
                    }
                } catch (Exception e) { }
            }
        } catch (Exception e) {
            showConnectionError();
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
                subscribeToTopic("main", true);
            } else {
                notificationSpace.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { }
    }

    // Alternates between "1" and "0" and counts shown ads per day up to maxAds.
    public final String nextAdShowState() {
        SharedPreferences.Editor editor;
        if (adShowState.equals("1")) {
            adShowState = "0";
            editor = prefs.edit();
        } else if (adShownCount < getSharedPreferences("app", Context.MODE_PRIVATE).getInt("maxAds", 4)) {
            adShowState = "1";
            adShownCount++;
            editor = prefs.edit();
            editor.putInt("howshow_" + getTodayDateKey(), adShownCount);
            editor.apply();
        } else {
            adShowState = "0";
            editor = prefs.edit();
        }
        editor.putString("show_" + getTodayDateKey(), adShowState);
        editor.apply();
        return adShowState;
    }

    public final void showDownloadQualityDialog(ArrayList qualityNames, ArrayList qualityUrls) {
        try {
            String joined = "";
            for (int i = 0; i < qualityNames.size(); i++) {
                if (i < qualityNames.size() - 1) {
                    joined = joined + (String) qualityNames.get(i) + ",";
                } else {
                    hasDownloadOption = true;
                    joined = joined + (String) qualityNames.get(i);
                }
                selectDownloadQuality((String) qualityNames.get(i));
            }
            currentFilm.remove("down_quality");
            currentFilm.put("down_quality", joined);
            QualityDialog.QualityDialogBuilder downloadDialog = new QualityDialog.QualityDialogBuilder(this);
            downloadDialog.setTitle("جودات التحميل:");
            downloadDialog.addItem(0, "تحميل 1080p", context.getDrawable(R.drawable.download), quality1080Available);
            downloadDialog.addItem(1, "تحميل 720p", context.getDrawable(R.drawable.download), quality720Available);
            downloadDialog.addItem(2, "تحميل 480p", context.getDrawable(R.drawable.download), quality480Available);
            downloadDialog.addItem(3, "تحميل 360p", context.getDrawable(R.drawable.download), quality360Available);
            downloadDialog.addItem(4, "تحميل 240p", context.getDrawable(R.drawable.download), quality240Available);
            QualityDialog downloadFinal = downloadDialog.dialog;
            downloadFinal.show();
            downloadFinal.itemClickListener = new QualityPickListener(this, qualityNames, qualityUrls);
        } catch (Exception e) { }
    }

    public final void selectDownloadQuality(String quality) {
        if (quality.equals("240")) quality240Available = true;
        else if (quality.equals("360")) quality360Available = true;
        else if (quality.equals("480")) quality480Available = true;
        else if (quality.equals("720") || quality.equals("780")) quality720Available = true;
        else if (quality.equals("1080")) quality1080Available = true;
    }

    // Replaces four-digit unicode escapes with their characters and removes "amp;".
    public final String unescapeUnicode(String text) {
        Matcher matcher = Pattern.compile("\\\\u(\\p{XDigit}{4})").matcher(text);
        StringBuffer buffer = new StringBuffer(text.length());
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(buffer);
        return buffer.toString().replaceAll("amp;", "");
    }

    public final void openMirrorLink(String quality, ArrayList names, ArrayList urls) {
        try {
            for (int i = 0; i < names.size(); i++) {
                if (((String) names.get(i)).contains(quality)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(i))));
                    return;
                }
            }
        } catch (Exception e) { }
    }

    public final void playMatchingMirror(String quality, ArrayList names, ArrayList urls) {
        try {
            for (int i = 0; i < names.size(); i++) {
                if (((String) names.get(i)).contains(quality)) {
                    requestFilmStream(currentFilm.getString("id"));
                    if (nextAdShowState().equals("1")) {
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new RaisiaListPlayTask(this, urls, i));
                            interstitialAd.show(this);
                            return;
                        }
                        awaitingPlayerReturn = true;
                    } else {
                        if (interstitialAd == null) awaitingPlayerReturn = true;
                    }
                    Intent intent = new Intent(context, Player.class);
                    Bundle b1 = new Bundle();
                    b1.putString("url", (String) urls.get(i));
                    b1.putString("user", currentFilm.getString("user"));
                    b1.putString("header", "Referer,https://wecima.tube/");
                    b1.putString("proxy", currentFilm.getString("proxy"));
                    b1.putString("cha_name", filmNameText.getText().toString());
                    b1.putString("isFilm", "1");
                    b1.putString("url2", currentFilm.getString("url2"));
                    intent.putExtras(b1);
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) { }
    }

    public final void showSeasons() {
        try {
            seasons = sortDubbedLast(seasons);
            seasonItems = new ArrayList<>();
            seasonList.invalidateViews();
            seasonList.refreshDrawableState();
            SeasonAdapter adapter = new SeasonAdapter(context);
            seasonList.setAdapter(adapter);
            for (int i = 0; i < seasons.length(); i++) {
                JSONObject season = seasons.getJSONObject(i);
                seasonItems.add(season);
            }
            if (seasonItems.size() > 0) {
                channelScroll.setVisibility(View.GONE);
                seasonList.setVisibility(View.VISIBLE);
            } else {
                channelScroll.setVisibility(View.VISIBLE);
                seasonList.setVisibility(View.GONE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void destroyWebView() {
        WebView view = webView;
        if (view != null) {
            try {
                view.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception e) { }
        }
        webView = null;
        hideLoadingDialog();
    }

    public final void showConnectionError() {
        isConnecting = false;
        errorLayout.setVisibility(View.VISIBLE);
    }

    public final void hideQualityPanel() {
        qualityPanel.setVisibility(View.GONE);
        channelNameText.setText("");
        for (int i = 0; i < qualityItems.size(); i++) {
            ((RelativeLayout) qualityItems.get(i)).setVisibility(View.GONE);
            streamUrls[i] = "none";
            streamUsers[i] = "none";
            streamHeaders[i] = "none";
            streamProxies[i] = "none";
            streamAstInfo[i] = "none";
        }
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    public final void hideSeriesDetail() {
        seriesDetailPanel.setVisibility(View.GONE);
        seriesNameText.setText("");
        seriesStoryText.setText("");
        int identifier = getResources().getIdentifier("tv", "drawable", getPackageName());
        Glide.with(context).load(identifier).transition(DrawableTransitionOptions.withCrossFade()).into(seriesPosterImage);
        currentSeries = null;
        channelScroll.setVisibility(View.VISIBLE);
        seasonList.setVisibility(View.GONE);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    public final void hideFilmDetail() {
        filmDetailPanel.setVisibility(View.GONE);
        filmNameText.setText("");
        filmStoryText.setText("");
        int identifier = getResources().getIdentifier("tv", "drawable", getPackageName());
        Glide.with(context).load(identifier).transition(DrawableTransitionOptions.withCrossFade()).into(filmPosterImage);
        currentFilm = null;
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    }

    public final String getMainUrl() {
        return getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://media-server.example");
    }

    public final String buildSeriesFavoriteJson() {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "series");
            jsonData.put("id", currentSeries.getString("id"));
            jsonData.put("name", currentSeries.getString("name"));
            jsonData.put("image", currentSeries.getString("image"));
            jsonData.put("story", currentSeries.getString("story"));
            jsonData.put("info", currentSeries.getString("info"));
            jsonData.put("version_save", "2");
            String currentTime = "100000";
            try {
                currentTime = String.valueOf(System.currentTimeMillis());
            } catch (Exception e) { }
            jsonData.put("time", currentTime);
            return jsonData.toString();
        } catch (Exception e) { return null; }
    }

    public final String buildFilmFavoriteJson() {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("type", "film");
            jsonData.put("id", currentFilm.getString("id"));
            jsonData.put("name", currentFilm.getString("name"));
            jsonData.put("image", currentFilm.getString("image"));
            jsonData.put("story", currentFilm.getString("story"));
            jsonData.put("info", currentFilm.getString("info"));
            jsonData.put("version_save", "2");
            String currentTime = "100000";
            try {
                currentTime = String.valueOf(System.currentTimeMillis());
            } catch (Exception e) { }
            jsonData.put("time", currentTime);
            return jsonData.toString();
        } catch (Exception e) { return null; }
    }

    public final void saveSeriesFavoriteFile(String content, String fileName) {
        try {
            File file = new File(favoriteFilePath(fileName));
            if (file.createNewFile()) {
                try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file))) {
                    osw.write(content);
                }
            }
        } catch (Exception e) { Log.e("Exception", "File write failed: " + e.toString()); throw new RuntimeException(e); }
    }

    public final void saveFilmFavoriteFile(String content, String fileName) {
        try {
            File file = new File(favoriteFileLocation(fileName));
            if (file.createNewFile()) {
                try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file))) {
                    osw.write(content);
                }
            }
        } catch (Exception e) { Log.e("Exception", "File write failed: " + e.toString()); throw new RuntimeException(e); }
    }

    public final String favoriteFilePath(String fileName) {
        File favFolder = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!favFolder.exists()) favFolder.mkdirs();
        return favFolder.getAbsolutePath() + "/" + fileName + ".txt";
    }

    public final String favoriteFileLocation(String fileName) {
        File favFolder = new File(getApplicationContext().getExternalFilesDir(""), "favorites");
        if (!favFolder.exists()) favFolder.mkdirs();
        return favFolder.getAbsolutePath() + "/" + fileName + ".txt";
    }

    public final String toColonHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String sin = Integer.toHexString(bytes[i]);
            int len = sin.length();
            if (len == 1) sin = "0" + sin;
            if (len > 2) sin = sin.substring(len - 2, len);
            hex.append(sin.toUpperCase());
            if (i < bytes.length - 1) hex.append(':');
        }
        return hex.toString();
    }

    // SHA-1 fingerprint of the app signing certificate, "cant" when it cannot be read.
    public final String getSignatureSha1() {
        String gSign = "cant";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] sign0 = packageInfo.signatures[0].toByteArray();
            InputStream cert = new ByteArrayInputStream(sign0);
            X509Certificate certx = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(cert);
            byte[] byteSha = MessageDigest.getInstance("SHA1").digest(certx.getEncoded());
            gSign = toColonHex(byteSha);
        } catch (Exception e) { }
        return gSign;
    }
}
