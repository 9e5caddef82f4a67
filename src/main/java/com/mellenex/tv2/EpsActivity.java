package com.mellenex.tv2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.EpisodePlayerPage;
import app.callbacks.EpsQualityClickListener;
import app.callbacks.EmbedWebViewClient;
import app.callbacks.EpisodeClickListener;
import app.callbacks.ExtendedItemHolder;
import app.callbacks.EpsWebRequest;
import app.callbacks.ResolvedLinkHandler;
import app.callbacks.DelayedDownloadTask;
import app.callbacks.ActionRunnable;
import app.callbacks.EpsOptionClickListener;

import app.stream.callback.ResultHandler;

import handlers.PermissionResultCallback;
import handlers.WebTimeoutTask;

import listeners.TopicCompleteListener;

import messaging.internal.ActivityCallback;

import app.callbacks.EpisodeNumberComparator;

import timeouts.StreamTimeoutTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks3.ErrorRetryListener;
import listeners.SilentErrorListener;
import responses.IgnoreResponse;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class EpsActivity extends AppCompatActivity {
    public EpsActivity self = this;
    public SpinKitView progressView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView subscribeButton;
    public RelativeLayout notificationSpace;
    public GridView episodeGrid;
    public RelativeLayout bottomButton;
    public RelativeLayout topButton;
    public SharedPreferences prefs;
    public JSONObject currentItem;
    public ArrayList episodes;
    public int columnCount = 2;
    public String adState = "0";
    public AlertDialog loadingDialog;
    public int adCount = 0;
    public String posterUrl = "none";
    public String seriesId = "none";
    public WebView webView;
    public String pendingLoadUrl;
    public String pendingKey;
    public boolean paginated = false;
    public boolean bottomVisible = false;
    public boolean topVisible = false;
    public int scrollThreshold = 30;
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));

    public void EnableNotich(View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            notificationSpace.setVisibility(View.GONE);
        }
    }

    public final String todayKey() {
        try {
            return new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH).format(new Date());
        } catch (Exception ignored) {
        }
        return "2022_12_01";
    }

    public final String shouldShowAd() {
        SharedPreferences.Editor edit;
        StringBuilder sb;
        String prefix;
        if (adState.equals("1")) {
            adState = "0";
            edit = prefs.edit();
            sb = new StringBuilder();
            prefix = "show_";
        } else if (adCount < getSharedPreferences("app", Context.MODE_PRIVATE).getInt("maxAds", 4)) {
            adState = "1";
            adCount++;
            edit = prefs.edit();
            edit.putInt("howshow_" + todayKey(), adCount);
            edit.apply();
            sb = new StringBuilder();
            prefix = "show_";
        } else {
            adState = "0";
            edit = prefs.edit();
            sb = new StringBuilder();
            prefix = "show_";
        }
        sb.append(prefix).append(todayKey());
        edit.putString(sb.toString(), adState);
        edit.apply();
        return adState;
    }

    public void Hidenotich_Space(View view) {
        Toast.makeText(self, "يجب منح الأذن لتصريح تفعيل الاشعارات!", Toast.LENGTH_SHORT).show();
        notificationSpace.setVisibility(View.GONE);
    }

    public void notihngs(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean landscape;
        BaseBundle extras;
        super.onCreate(bundle);
        setContentView(R.layout.activity_eps);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressView = findViewById(R.id.progressbar);
        titleView = findViewById(R.id.categoryName);
        subtitleView = findViewById(R.id.categoryName2);
        episodeGrid = findViewById(R.id.Grid_mode2);
        subscribeButton = findViewById(R.id.notif_button);
        bottomButton = findViewById(R.id.goBottumBu);
        topButton = findViewById(R.id.goUpBu);
        notificationSpace = findViewById(R.id.notich_Space);
        prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        adCount = prefs.getInt("howshow_" + todayKey(), 0);
        adState = prefs.getString("show_" + todayKey(), "0");
        DisplayMetrics metrics = new DisplayMetrics();
        self.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        landscape = metrics.widthPixels >= metrics.heightPixels;
        if (landscape) {
            columnCount *= 2;
        }
        extras = getIntent().getExtras();
        try {
            titleView.setText(extras.getString("name"));
            if (extras.getString("season").length() > 0) {
                subtitleView.setText(extras.getString("season"));
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            posterUrl = extras.getString("image");
            seriesId = extras.getString("series_id");
            String episodesJson = extras.containsKey("takeEpssFromDisk") ? prefs.getString("takeEpssFromDisk", null) :
                    extras.getString("object");
            loadEpisodes(episodesJson);
            refreshSubscribeIcon();
            episodeGrid.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (episodeGrid.getAdapter() == null) {
                        return;
                    }
                    int count = episodeGrid.getAdapter().getCount();
                    if (count == 0) {
                        return;
                    }
                    if (paginated) {
                        if (firstVisibleItem > totalItemCount - scrollThreshold) {
                            if (bottomVisible) {
                                bottomButton.setVisibility(View.GONE);
                                bottomVisible = false;
                            }
                        } else if (!bottomVisible) {
                            bottomButton.setVisibility(View.VISIBLE);
                            bottomVisible = true;
                        }
                        if (firstVisibleItem > scrollThreshold) {
                            if (!topVisible) {
                                topButton.setVisibility(View.VISIBLE);
                                topVisible = true;
                            }
                        } else if (topVisible) {
                            topButton.setVisibility(View.GONE);
                            topVisible = false;
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    public final void loadEpisodes(String jsonString) {
        try {
            JSONArray episodeArray = new JSONArray(jsonString);
            try {
                List<JSONObject> sortedList = new ArrayList();
                for (int i = 0; i < episodeArray.length(); i++) {
                    sortedList.add(episodeArray.getJSONObject(i));
                }
                Collections.sort(sortedList, new EpisodeNumberComparator());
                episodeArray = new JSONArray(sortedList);

            } catch (JSONException ignored) {
            }

            episodes = new ArrayList();
            episodeGrid.invalidateViews();
            episodeGrid.refreshDrawableState();
            EpisodeAdapter adapter = new EpisodeAdapter(self);
            episodeGrid.setAdapter(adapter);
            episodeGrid.setNumColumns(columnCount);
            for (int i = 0; i < episodeArray.length(); i++) {
                JSONObject eps = episodeArray.getJSONObject(i);
                episodes.add(eps);
            }
            if (episodes.size() != 0) {
                episodeGrid.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                if (episodes.size() >= 50) {
                    paginated = true;
                    bottomButton.setVisibility(View.VISIBLE);
                    bottomVisible = true;
                }
            } else {
                episodeGrid.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adShown) {
            adShown = false;
            if (Raisia.interstitialAd == null) {
                Raisia.scheduleDelayedRestart(self);
            }
        }
    }

    public final class EpisodeAdapter extends BaseAdapter {
        public Context context;
        public final EpsActivity activity = EpsActivity.this;

        public EpisodeAdapter(EpsActivity activity) {
            context = activity;
        }

        @Override
        public int getCount() {
            return episodes.size();
        }

        @Override
        public Object getItem(int i) {
            return episodes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint({"InflateParams", "SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {
            ExtendedItemHolder viewHolder;
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_eps, parent, false);
                viewHolder = new ExtendedItemHolder();
                viewHolder.root = convertView.findViewById(R.id.ciRootView);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                self.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                viewHolder.root.getLayoutParams().width = (width / columnCount) - 50;
                viewHolder.root.getLayoutParams().height = (int) ((float) viewHolder.root.getLayoutParams().width * 0.7f);
                viewHolder.name = convertView.findViewById(R.id.name);
                viewHolder.photo = convertView.findViewById(R.id.photo);
                viewHolder.shadow = convertView.findViewById(R.id.shadow);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ExtendedItemHolder) convertView.getTag();
            }
            try {
                JSONObject object = (JSONObject) episodes.get(position);
                viewHolder.photo.setClipToOutline(true);
                viewHolder.name.setText(object.getString("name"));
                int resourceId = getResources().getIdentifier("noimage", "drawable", getPackageName());
                Glide.with(self).load(posterUrl).error(resourceId)
                        .transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())
                        .into(viewHolder.photo);
                Glide.with(self).load(R.drawable.shadow2).error(resourceId)
                        .transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners())
                        .into(viewHolder.shadow);
                viewHolder.root.setOnClickListener(new EpisodeClickListener(this, object));
            } catch (Exception ignored) {
            }
            return convertView;
        }
    }

    public final void setSeriesTopicSubscribed(String topic, boolean subscribe) {
        Task resultTask;
        OnCompleteListener completeListener;
        if (subscribe) {
            resultTask = FirebaseMessaging.getInstance().subscribeToTopic(topic);
            completeListener = new TopicCompleteListener();
        } else {
            resultTask = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            completeListener = new TopicCompleteListener();
        }
        resultTask.addOnCompleteListener(completeListener);
    }

    public boolean subscribed = false;
    public boolean canToggleSubscribe = true;

    public void Subscribe(View view) {
        AlertDialog.Builder builder;
        String cancelLabel;
        DialogInterface.OnClickListener listener;
        if (canToggleSubscribe) {
            if (!subscribed) {
                builder = new AlertDialog.Builder(this).setMessage("تفعيل الاشعارات عند اضافة حلقة جديدة من المسلسل:").setCancelable(true).setPositiveButton("نعم", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        boolean granted;
                        if (Build.VERSION.SDK_INT >= 33) {
                            granted = self.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == 0;
                        } else {
                            granted = true;
                        }
                        if (granted) {
                            canToggleSubscribe = false;
                            subscribeSeries();
                            new Handler().postDelayed(new ActionRunnable(EpsActivity.this, 0), 1000L);
                        } else if (Build.VERSION.SDK_INT >= 33) {
                            if (self.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == 0) {
                                subscribeSeries();
                            } else if (EpsActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                                notificationSpace.setVisibility(View.VISIBLE);
                            } else {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                            }
                        }
                    }
                });
                listener = new NoOpClickListener();
            } else {
                builder = new AlertDialog.Builder(this).setMessage("هل تريد الغاء الاشعارات عند اضافة حلقات جديدة؟").setCancelable(true).setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        canToggleSubscribe = false;
                        setSeriesTopicSubscribed("series_" + seriesId, false);
                        subscribed = false;
                        Glide.with(self).load(R.drawable.notifications_off).into(subscribeButton);
                        prefs.edit().remove("Subscribe_series_" + seriesId).apply();
                        new Handler().postDelayed(new ActionRunnable(self, 0), 1000L);
                    }
                });
                listener = new NoOpClickListener();
            }
            cancelLabel = "لا";
            builder.setNegativeButton(cancelLabel, listener).show();
        }
    }

    public final void subscribeSeries() {
        setSeriesTopicSubscribed("series_" + seriesId, true);
        subscribed = true;
        Glide.with(self).load(R.drawable.notifications_on).into(subscribeButton);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Subscribe_series_" + seriesId, 1);
        editor.apply();
        Toast.makeText(self, "تم تفعيل الاشعارات!", Toast.LENGTH_SHORT).show();
    }

    public final void refreshSubscribeIcon() {
        if (prefs.getInt("Subscribe_series_" + seriesId, 0) == 1) {
            subscribed = true;
            Glide.with(self).load(R.drawable.notifications_on).into(subscribeButton);
            return;
        }
        subscribed = false;
        Glide.with(self).load(R.drawable.notifications_off).into(subscribeButton);
    }

    public void goBottom(View view) {
        if (episodeGrid.getVisibility() == View.VISIBLE) {
            episodeGrid.smoothScrollToPosition(episodes.size() - 1);
        }
    }

    public void goUp(View view) {
        if (episodeGrid.getVisibility() == View.VISIBLE) {
            episodeGrid.smoothScrollToPosition(0);
        }
    }

    // ===== Video playback + helpers =====
    public boolean adShown = false;

    // ===== WebView loader =====
    public Handler timeoutHandler = new Handler();
    public boolean pageReady = true;
    public String[] headerValues = new String[]{
            "CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=",
            "1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=",
            "/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=",
            "os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo="
    };
    public StreamTimeoutTask timeoutTask = new StreamTimeoutTask(2, this);

    // ===== Data =====
    public boolean isVidhd = false;
    public String vidhdUrl = "none";

    // ===== Quality flags =====
    public boolean hasDownloadQualities = false;
    public boolean has240 = false;
    public boolean has360 = false;
    public boolean has480 = false;
    public boolean has720 = false;
    public boolean has1080 = false;
    public ArrayList candidateKeys = new ArrayList();
    public ArrayList candidateUrls = new ArrayList();
    public boolean hasDownloadOption = false;
    public long lastEpisodeId = -1;

    public boolean notLoading = true;

    public Handler webTimeoutHandler = new Handler();
    public WebTimeoutTask webTimeoutTask = new WebTimeoutTask(1, this);
    public HashMap webHeaders = new HashMap();
    public int userAgentIndex = -1;
    public int refererIndex = -1;
    public String[] referers = new String[]{
            "https://www.google.com",
            "org.telegram.messenger",
            "https://duckduckgo.com",
            "https://m.facebook.com",
            "https://www.facebook.com",
            "com.whatsapp"
    };

    public final void loadPageWithWebView(String key, String url) {
        showLoading();
        notLoading = false;
        pendingKey = key;
        pendingLoadUrl = url;

        webTimeoutHandler.postDelayed(webTimeoutTask, 10000);
        webHeaders = new HashMap();

        if (userAgentIndex == -1) userAgentIndex = new Random().nextInt(headerValues.length);
        webHeaders.put("x-requested-with", Raisia.cipher.decrypt(headerValues[userAgentIndex]));

        if (refererIndex == -1) refererIndex = new Random().nextInt(referers.length);
        webHeaders.put("Referer", referers[refererIndex]);

        webView = new WebView(self);
        webView.setVisibility(View.GONE);
        webView.resumeTimers();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setLoadsImagesAutomatically(false);
        webView.setWebViewClient(new EmbedWebViewClient(this));
        webView.loadUrl(pendingLoadUrl, webHeaders);
    }

    // ===== Video helpers =====
    public final boolean isQualityLabel(String s) {
        return s.equals("240")
                || s.equals("360")
                || s.equals("480")
                || s.equals("720")
                || s.equals("780")
                || s.equals("1080");
    }

    public final String unescapeUnicode(String s) {
        Pattern pattern = Pattern.compile("\\\\u(\\p{XDigit}{4})");
        Matcher matcher = pattern.matcher(s);
        StringBuffer sb = new StringBuffer(s.length());
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString().replaceAll("amp;", "");
    }

    public final void markQuality(String q) {
        if (q.equals("240")) has240 = true;
        else if (q.equals("360")) has360 = true;
        else if (q.equals("480")) has480 = true;
        else if (q.equals("720") || q.equals("780")) has720 = true;
        else if (q.equals("1080")) has1080 = true;
    }

    public final void playEpisode() {
        try {
            Intent intent;
            Bundle bundle;
            // direct play
            if (currentItem.getString("url").contains(".mp4")
                    || currentItem.getString("url").contains(".m3u8")
                    || currentItem.getString("url").contains(".mpd")) {
                if (shouldShowAd().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                try {
                                    Intent i = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", currentItem.getString("url"));
                                    b.putString("user", currentItem.getString("user"));
                                    b.putString("header", currentItem.getString("header"));
                                    b.putString("proxy", currentItem.getString("proxy"));
                                    b.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                                    b.putString("isFilm", "1");
                                    b.putString("url2", currentItem.getString("url2"));
                                    i.putExtras(b);
                                    EpsActivity.this.startActivity(i);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                adShown = true;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent i = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", currentItem.getString("url"));
                                    b.putString("user", currentItem.getString("user"));
                                    b.putString("header", currentItem.getString("header"));
                                    b.putString("proxy", currentItem.getString("proxy"));
                                    b.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                                    b.putString("isFilm", "1");
                                    b.putString("url2", currentItem.getString("url2"));
                                    i.putExtras(b);
                                    EpsActivity.this.startActivity(i);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                adShown = true;
                            }
                        });
                        Raisia.interstitialAd.show(self);
                        return;
                    } else {
                        adShown = true;
                        intent = new Intent(self, Player.class);
                        bundle = new Bundle();
                        bundle.putString("url", currentItem.getString("url"));
                        bundle.putString("user", currentItem.getString("user"));
                        bundle.putString("header", currentItem.getString("header"));
                        bundle.putString("proxy", currentItem.getString("proxy"));
                        bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", currentItem.getString("url2"));
                    }
                } else {
                    if (Raisia.interstitialAd == null) {
                        adShown = true;
                    }
                    intent = new Intent(self, Player.class);
                    bundle = new Bundle();
                    bundle.putString("url", currentItem.getString("url"));
                    bundle.putString("user", currentItem.getString("user"));
                    bundle.putString("header", currentItem.getString("header"));
                    bundle.putString("proxy", currentItem.getString("proxy"));
                    bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                    bundle.putString("isFilm", "1");
                    bundle.putString("url2", currentItem.getString("url2"));
                }
                intent.putExtras(bundle);
            } else {
                // need to resolve / ask quality
                isVidhd = false;
                vidhdUrl = "none";
                boolean hasVadbam;
                String vadbamUrl;
                hasDownloadQualities = false;
                has240 = false;
                has360 = false;
                has480 = false;
                has720 = false;
                has1080 = false;
                hasDownloadOption = false;
                if (lastEpisodeId != currentItem.getLong("id")) {
                    candidateKeys = new ArrayList();
                    candidateUrls = new ArrayList();
                    lastEpisodeId = currentItem.getLong("id");
                }
                if (currentItem.getString("url").contains("vadbam")) {
                    vadbamUrl = currentItem.getString("url");
                    hasVadbam = true;
                } else {
                    if (currentItem.getString("url").contains("vidhd")) {
                        vidhdUrl = currentItem.getString("url");
                        isVidhd = true;
                    }
                    vadbamUrl = "none";
                    hasVadbam = false;
                }
                if (currentItem.has("down_quality") && Raisia.isDownloadQualityEnabled) {
                    if (!currentItem.isNull("down_quality")
                            && !currentItem.getString("down_quality").equals("none")
                            && !currentItem.getString("down_quality").equals("null")
                            && !currentItem.getString("down_quality").equals("close")) {
                        hasDownloadQualities = true;
                        for (String quality : currentItem.getString("down_quality").split(",")) {
                            markQuality(quality);
                        }
                    }
                    if (!currentItem.getString("down_quality").equals("close")) hasDownloadOption = true;
                }
                if (hasVadbam || isVidhd || hasDownloadQualities) {
                    // SHOW DIALOG
                    QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(self);
                    builder.setTitle("جودات المشاهدة:");
                    builder.addItem(0, "  1080p", self.getDrawable(R.drawable.play_circle), has1080);
                    builder.addItem(1, "  720p", self.getDrawable(R.drawable.play_circle), isVidhd || has720);
                    builder.addItem(2, "  480p", self.getDrawable(R.drawable.play_circle), hasVadbam || has480 || has360 || has720);
                    builder.addItem(3, "  360p", self.getDrawable(R.drawable.play_circle), isVidhd || has360 || has480 || has240 || has720);
                    builder.addItem(4, "  240p", self.getDrawable(R.drawable.play_circle), has240);
                    builder.addDivider();
                    builder.addItem(5, "تحميل", self.getDrawable(R.drawable.download), isVidhd && Raisia.isSettingFour || hasDownloadQualities && Raisia.isSettingFour || hasDownloadOption && Raisia.isSettingFour);
                    QualityDialog qd = builder.dialog;
                    qd.show();
                    qd.itemClickListener = new EpsOptionClickListener(this, vidhdUrl, vadbamUrl, hasVadbam, isVidhd);
                    return;
                }
                // no dialog → open resolved
                if (shouldShowAd().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                try {
                                    Intent i = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", currentItem.getString("url"));
                                    b.putString("user", currentItem.getString("user"));
                                    b.putString("header", currentItem.getString("header"));
                                    b.putString("proxy", currentItem.getString("proxy"));
                                    b.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                                    b.putString("isFilm", "1");
                                    b.putString("url2", currentItem.getString("url2"));
                                    b.putString("isUnknown", "1");
                                    i.putExtras(b);
                                    EpsActivity.this.startActivity(i);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                adShown = true;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent i = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", currentItem.getString("url"));
                                    b.putString("user", currentItem.getString("user"));
                                    b.putString("header", currentItem.getString("header"));
                                    b.putString("proxy", currentItem.getString("proxy"));
                                    b.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                                    b.putString("isFilm", "1");
                                    b.putString("url2", currentItem.getString("url2"));
                                    b.putString("isUnknown", "1");
                                    i.putExtras(b);
                                    EpsActivity.this.startActivity(i);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                adShown = true;
                            }
                        });
                        Raisia.interstitialAd.show(self);
                        return;
                    } else {
                        adShown = true;
                        intent = new Intent(self, Player.class);
                        bundle = new Bundle();
                        bundle.putString("url", currentItem.getString("url"));
                        bundle.putString("user", currentItem.getString("user"));
                        bundle.putString("header", currentItem.getString("header"));
                        bundle.putString("proxy", currentItem.getString("proxy"));
                        bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", currentItem.getString("url2"));
                        bundle.putString("isUnknown", "1");
                    }
                } else {
                    if (Raisia.interstitialAd == null) {
                        adShown = true;
                    }
                    intent = new Intent(self, Player.class);
                    bundle = new Bundle();
                    bundle.putString("url", currentItem.getString("url"));
                    bundle.putString("user", currentItem.getString("user"));
                    bundle.putString("header", currentItem.getString("header"));
                    bundle.putString("proxy", currentItem.getString("proxy"));
                    bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                    bundle.putString("isFilm", "1");
                    bundle.putString("url2", currentItem.getString("url2"));
                    bundle.putString("isUnknown", "1");
                }
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    // ===== Loading dialogs =====
    public final void showLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        LayoutInflater inflater = (LayoutInflater) self.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setView(inflater.inflate(R.layout.hud, null));
        builder.setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    public final void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    // ===== Backend: fetch play url for a selected episode =====
    public final void fetchPlayUrl(String episode_id, String main_url) {
        showLoading();
        try {
            RequestQueue request = Volley.newRequestQueue(self);
            SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
            String url = prefs.getString("mainURL", "https://backend.example") + ":4661/fH2dsepsNBzQ";
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("id", episode_id);
            jsonBody.put("main_url", main_url);
            final String reqBody = jsonBody.toString();
            HashMap encryptedKey = new HashMap();
            encryptedKey.put("i", Raisia.cipher.encrypt(reqBody));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(encryptedKey),
                    new ResultHandler(3, this),
                    new ActivityCallback(1, this));
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
            request.add(jsonObjectRequest);
        } catch (Exception ignored) {
            hideLoading();
            Toast.makeText(self, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }

    // ===== Quality picker: download menu =====
    public final void showDownloadQualities(ArrayList labels, ArrayList urls) {
        try {
            String downLabels = "";
            for (int i = 0; i < labels.size(); i++) {
                if (i < labels.size() - 1) {
                    downLabels = downLabels + ((String) labels.get(i)) + ",";
                } else {
                    downLabels = downLabels + ((String) labels.get(i));
                    hasDownloadQualities = true;
                }
                markQuality((String) labels.get(i));
            }
            currentItem.remove("down_quality");
            currentItem.put("down_quality", downLabels);
            // dialog
            QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(self);
            builder.setTitle("جودات التحميل:");
            builder.addItem(0, "تحميل 1080p", self.getDrawable(R.drawable.download), has1080);
            builder.addItem(1, "تحميل 720p", self.getDrawable(R.drawable.download), has720);
            builder.addItem(2, "تحميل 480p", self.getDrawable(R.drawable.download), has480);
            builder.addItem(3, "تحميل 360p", self.getDrawable(R.drawable.download), has360);
            builder.addItem(4, "تحميل 240p", self.getDrawable(R.drawable.download), has240);
            QualityDialog qd = builder.dialog;
            qd.show();
            qd.itemClickListener = new EpsQualityClickListener(this, labels, urls);
        } catch (Exception ignored) {
        }
    }

    // ===== Quality picker: after extraction =====
    @SuppressLint("SetJavaScriptEnabled")
    public final void resolveStream(String quality, boolean play, boolean openExternal, boolean showDownloads) {
        if (candidateKeys.size() <= 0 || candidateUrls.size() <= 0) {
            showLoading();
            pageReady = false;
            timeoutHandler.postDelayed(timeoutTask, 10000);
            try {
                int ui = new Random().nextInt(headerValues.length);
                HashMap headers = new HashMap();
                headers.put("x-requested-with", Raisia.cipher.decrypt(headerValues[ui]));
                headers.put("Referer", "https://wecima.tube/");
                webView = new WebView(self);
                webView.setVisibility(View.GONE);
                webView.resumeTimers();
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBlockNetworkImage(true);
                webView.getSettings().setLoadsImagesAutomatically(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageCommitVisible(WebView webView, String url) {
                        if (pageReady) {
                            return;
                        }
                        timeoutHandler.removeCallbacks(timeoutTask);
                        try {
                            new Handler().postDelayed(new DelayedDownloadTask(
                                    EpsActivity.this, play, quality, openExternal, showDownloads, true), 800);
                        } catch (Exception e3) {
                            releaseWebView();
                        }
                    }
                });
                webView.loadUrl(currentItem.getString("main_url"), headers);
            } catch (Exception ignored) {
            }
        } else if (play) {
            playResolvedUrl(quality, candidateKeys, candidateUrls);
        } else if (openExternal) {
            openExternalLink(quality, candidateKeys, candidateUrls);
        }
    }

    public final void playResolvedUrl(String quality, ArrayList labels, ArrayList urls) {
        try {
            for (int i = 0; i < labels.size(); i++) {
                if (((String) labels.get(i)).contains(quality)) {
                    Intent intent;
                    Bundle bundle;
                    if (shouldShowAd().equals("1")) {
                        if (Raisia.interstitialAd == null) {
                            adShown = true;
                            intent = new Intent(self, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", (String) urls.get(i));
                            bundle.putString("user", currentItem.getString("user"));
                            bundle.putString("header", "Referer,https://wecima.tube/");
                            bundle.putString("proxy", currentItem.getString("proxy"));
                            bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", currentItem.getString("url2"));
                        } else {
                            Raisia.interstitialAd.setFullScreenContentCallback(new EpisodePlayerPage(this, urls, i));
                            Raisia.interstitialAd.show(self);
                            return;
                        }
                    } else {
                        if (Raisia.interstitialAd == null) {
                            adShown = true;
                        }
                        intent = new Intent(self, Player.class);
                        bundle = new Bundle();
                        bundle.putString("url", (String) urls.get(i));
                        bundle.putString("user", currentItem.getString("user"));
                        bundle.putString("header", "Referer,https://wecima.tube/");
                        bundle.putString("proxy", currentItem.getString("proxy"));
                        bundle.putString("cha_name", titleView.getText().toString() + " - " + currentItem.getString("name"));
                        bundle.putString("isFilm", "1");
                        bundle.putString("url2", currentItem.getString("url2"));
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void openExternalLink(String quality, ArrayList labels, ArrayList urls) {
        try {
            for (int i = 0; i < labels.size(); i++) {
                if (((String) labels.get(i)).contains(quality)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(i))));
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void saveQuality(String episodeId, String quality) {
        try {
            RequestQueue request = Volley.newRequestQueue(self);
            SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
            String url = prefs.getString("mainURL", "https://backend.example") + ":4661/QualiYaxsNBEps";
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("id", episodeId);
            jsonBody.put("quality", quality);
            final String reqBody = jsonBody.toString();
            HashMap encryptedKey = new HashMap();
            encryptedKey.put("i", Raisia.cipher.encrypt(reqBody));

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(encryptedKey),
                    new IgnoreResponse(),
                    new SilentErrorListener());
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
            request.add(jsonObjectRequest);
        } catch (Exception ignored) {
        }
    }

    public void Exit(View view) {
        finish();
    }

    public final void fetchVideoUrl(String pageUrl, boolean isHd) {
        EpsWebRequest jsonObjectRequest = new EpsWebRequest(this, pageUrl,
                new ResolvedLinkHandler(this, isHd, pageUrl),
                new ErrorRetryListener(2, this),
                pageUrl);
        Volley.newRequestQueue(self).add(jsonObjectRequest);
    }

    @Override
    public final void onBackPressed() {
        if (notificationSpace.getVisibility() == View.VISIBLE) {
            Toast.makeText(self, "يجب منح الأذن لتصريح تفعيل الاشعارات!", Toast.LENGTH_SHORT).show();
            notificationSpace.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    public final void releaseWebView() {
        if (webView != null) {
            try {
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Exception ignored) {
            }
        }
        webView = null;
        hideLoading();
    }
}
