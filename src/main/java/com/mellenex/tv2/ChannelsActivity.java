/*
 * Shows the channels of one category in a grid and lets the user play one of up to six stream
 * slots for a chosen channel. The list comes either from a server request or from an encrypted
 * payload already held in MainActivity.cachedCategories; either way it is decrypted, deduplicated
 * by id and handed to ChannelAdapter. The slots live in five static parallel arrays, so every
 * instance of the activity shares them, and reset_quality_space puts them back to "none". A slot
 * tap either resolves fresh links first (resolveChannelLinks, then retryResolveLinks and its
 * callbacks) or goes straight to playChannel. playChannel then uses toggle_show's per-day counter
 * to decide whether an interstitial ad runs before the built-in Player or the external player app
 * starts.
 */
package com.mellenex.tv2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.github.ybq.android.spinkit.SpinKitView;

import app.callbacks.DelayedRetryCallback;
import app.callbacks.ChannelJsonRequest;
import app.callbacks.ChannelParseCallback;
import app.callbacks.ChannelRetryTask;
import app.callbacks.ChannelClickListener;
import app.callbacks.ChannelsResponseCallback;
import app.callbacks.ChannelPlayTask;
import app.callbacks.MarketRedirectListener;
import app.callbacks.SeriesViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

import listeners.SilentErrorListener;

import org.json.JSONArray;
import org.json.JSONObject;

import handlers.ErrorHandler;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import responses.IgnoreResponse;



public class ChannelsActivity extends androidx.appcompat.app.AppCompatActivity{

    /**
     * Category JSON taken from the "object" extra in onCreate; its "name" becomes the title and
     * its "id" selects the list to load, including on Reconnect.
     */
    public JSONObject channelObject ;
    /**
     * Alias of the activity, passed as the Context to Volley, Glide, dialogs and the callback
     * classes.
     */
    public ChannelsActivity self = this;
    public SpinKitView pb;

    public TextView category_title, name_channel;
    public GridView gridView;
    public JSONArray channels_array ;
    /**
     * Raw list of JSONObject channels with duplicate ids removed; ChannelAdapter reads this field
     * directly on every call.
     */
    public ArrayList channels ;

    /**
     * Slot last chosen on the proxy-marker path of playChannel; that path reads user and header
     * from this index rather than from its parameter.
     */
    public int selectedIndex = -1;
    /**
     * Three columns in portrait; onCreate doubles it to six when width is at least height, and
     * getView also divides the screen width by it to size each cell.
     */
    public int num_colums = 3;
    public AlertDialog loadingDialog ;
    public ArrayList<RelativeLayout> qualityButtons = new ArrayList<>();
    public RelativeLayout Quality_Space ;

    /**
     * Six parallel slots, one per quality button, indexed 0 to 5; "none" marks an empty slot. Each
     * id_channels entry that is set holds comma-separated "id,name,catago[,fromAst]" for
     * resolveChannelLinks.
     */
    public static String[] url_channels ={"none", "none", "none", "none", "none", "none"},
            user_channels={"none", "none", "none", "none", "none", "none"},
            header_channels={"none", "none", "none", "none", "none", "none"},
            proxy_channels={"none", "none", "none", "none", "none", "none"},
            id_channels = {"none", "none", "none", "none", "none", "none"};

    public RelativeLayout erroConnect ;
    public SharedPreferences prefs ;
    Handler timer = new Handler();
    /**
     * "1" when the current play should show an interstitial, else "0"; toggle_show flips it and
     * saves it under a key for the current day.
     */
    public String show = "0";

    /**
     * Number of ads granted today, checked against the "maxAds" preference in toggle_show.
     */
    public int howShow ;
    /**
     * Time in whole seconds, as a string, at which the latest link-resolve request was built.
     */
    public String lastRequest ;
    /**
     * Set when the player starts without a loaded ad, so that onResume asks Raisia to schedule a
     * restart once the user comes back.
     */
    public boolean pendingReturn = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pb = findViewById(R.id.progressbar);
        category_title = findViewById(R.id.categoryName);
        gridView = findViewById(R.id.Grid_mode2);
        name_channel = findViewById(R.id.name_channel);
        Quality_Space = findViewById(R.id.Quality_Space);

        // Added in order, so list position i matches index i of every static slot array and the
        // loop in reset_quality_space.
        qualityButtons.add( findViewById(R.id.quality0) );
        qualityButtons.add( findViewById(R.id.quality1) );
        qualityButtons.add( findViewById(R.id.quality2) );
        qualityButtons.add( findViewById(R.id.quality3) );
        qualityButtons.add( findViewById(R.id.quality4) );
        qualityButtons.add( findViewById(R.id.quality5) );
        erroConnect = findViewById(R.id.errorConnect);

        Display display = self.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        // Square or landscape screens get twice as many columns, e.g. 3 becomes 6.
        if(outMetrics.widthPixels >= outMetrics.heightPixels)
           num_colums*=2;

        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle, bad JSON or a non-numeric id throws here and is swallowed,
        // which leaves the grid hidden and the spinner showing.
        try {
            channelObject = new JSONObject(bundle.getString("object"));
            category_title.setText(channelObject.getString("name"));
            loadChannelList( channelObject.getString("id") );
        }catch (Exception e){}

        prefs = getSharedPreferences("app", MODE_PRIVATE);
        // Both keys end in getTodayKey, so the ad counter and the alternation flag start over from
        // their defaults on each new day.
        howShow = prefs.getInt("howshow_"+getTodayKey(), 0);
        show = prefs.getString("show_"+ getTodayKey() , "0");

    }

    // يرسل معرّف القناة إلى الخادم
    public static void sendChannelId(ChannelsActivity activity, String id) {
        // Wraps the id as {"id": id}, encrypts that text with Raisia.cipher and posts it under the
        // single field "i"; both the reply and any error are discarded.
        try {
            RequestQueue queue = Volley.newRequestQueue(activity.self);
            // Base address comes from the "mainURL" preference (with a built-in default) and gets
            // port 4661 and a fixed path appended.
            String url = activity.getSharedPreferences("app", MODE_PRIVATE).getString("mainURL", "https://media-hub.example") + ":4661/ChanSeRxzViws";
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("id", id);
            HashMap map = new HashMap<>();
            map.put("i", Raisia.cipher.encrypt( jsonBody.toString() ) );
            Request request = new JsonObjectRequest(url, new JSONObject(map), new IgnoreResponse(), new SilentErrorListener());
            // 3000 ms timeout and zero retries, so a slow server makes this request fail once and
            // silently.
            request.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1f));
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadChannelList(String cat){

        // The category id doubles as an index into MainActivity.cachedCategories; a non-numeric or
        // out-of-range id throws to the caller, and both callers catch it.
        int id = Integer.parseInt( cat );
        // "none" marks a category with nothing cached yet, so only then is the network used.
        if( MainActivity.cachedCategories[id].equals("none") ) {
            RequestQueue queue = Volley.newRequestQueue(self);
            String url = getSharedPreferences("app", MODE_PRIVATE).getString("mainURL", "https://media-hub.example") + ":4661/Yh5Tvd8Nkd";
            // Unlike sendChannelId, this body carries the category id as plain text under "i".
            HashMap map = new HashMap<>(Map.of("i", cat));
            // The reply goes to ChannelsResponseCallback together with the numeric id; failures go
            // to ErrorHandler with code 1.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new JSONObject(map), new ChannelsResponseCallback(self,id), new ErrorHandler(1, self));
            // 10 s timeout with no retries; after a failure the user can call Reconnect.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
            queue.add(jsonObjectRequest);
        }else{
            // A cached entry is still the encrypted payload, so it takes the same
            // decrypt-and-parse path as a fresh reply.
            parseChannelsPayload(MainActivity.cachedCategories[id]);
        }
    }

    public final void showChannelGrid(String data){
        try {
            // A new list is created, not cleared, so the adapter built below reads only this
            // load's items.
            channels = new ArrayList();

            gridView.invalidateViews();
            gridView.refreshDrawableState();

            channels_array = new JSONArray( data );
            // The adapter is attached before the list is filled; it reads the channels field on
            // each call, so items added below are the ones shown when the grid next lays out.
            ChannelAdapter adapter = new ChannelAdapter(self);
              gridView.setAdapter(adapter);
              gridView.setNumColumns( num_colums);

              // Holds ids already taken. E.g. ids 5, 7, 5 keep the first two objects and drop the
              // second 5, so the first occurrence wins.
              ArrayList temp = new ArrayList();
             for (int index = 0; index < channels_array.length(); index++){
                 JSONObject object = channels_array.getJSONObject(index);

                 if( !temp.contains( object.getString("id") ) ) {
                     channels.add(object);
                     temp.add(object.getString("id"));
                 }
              }
              // An empty result keeps the spinner up and the grid hidden; a parse error skips this
              // block and leaves both views as they were.
              if( channels.size() != 0 ) {
                  gridView.setVisibility(View.VISIBLE);
                  pb.setVisibility(View.GONE);
              }else{
                  gridView.setVisibility(View.GONE);
                  pb.setVisibility(View.VISIBLE);
              }

        }catch (Exception e){
        }
    }

    public void Exit(View v){
            finish();
    }

    public void HideQuality_space(View v){
        reset_quality_space();
    }

    /**
     * The error panel is hidden even if reading the id throws and nothing is reloaded.
     */
    public void Reconnect(View v){
        try {
            loadChannelList( channelObject.getString("id") );
        }catch (Exception e){}
        erroConnect.setVisibility(View.GONE);
    }


    public final class ChannelAdapter extends BaseAdapter{

        public Context context;
        /**
         * Same object as context; it is kept as the concrete activity type.
         */
        public final ChannelsActivity owner = ChannelsActivity.this;
        public ChannelAdapter(ChannelsActivity context) {
            this.context = context;
        }

        public int getCount() {
            return channels.size();
        }

        public Object getItem(int position) {
            return channels.get(position);
        }

        public long getItemId(int position) {
            // Position serves as the id, since channels carry no numeric key here.
            return position;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {
            SeriesViewHolder holder;

            // Cell size and the view holder are set up only when a new cell is inflated; recycled
            // cells keep both.
            if (convertView == null) {
                LayoutInflater v = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = v.inflate(R.layout.cell_channel, parent, false);

                holder = new SeriesViewHolder();
                holder.rootView = convertView.findViewById(R.id.ciRootView);
                
                Display display = self.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics ();
                display.getMetrics(outMetrics);

                // Width is screen width over columns minus 30 px, and height is width times 1.137.
                // E.g. 1080 px wide with 3 columns gives 330 by 375.
                holder.rootView.getLayoutParams().width = outMetrics.widthPixels / num_colums - 30 ;
                holder.rootView.getLayoutParams().height = (int)(holder.rootView.getLayoutParams().width * 1.137f );

                holder.nameView = convertView.findViewById(R.id.name);
                holder.photoView = convertView.findViewById(R.id.photo);

                convertView.setTag(holder);
            } else {
                holder = (SeriesViewHolder) convertView.getTag();
            }

            try {
                JSONObject object = (JSONObject) channels.get(position);
                // Clips the photo to its view's outline, so a shaped background also shapes the
                // image.
                holder.photoView.setClipToOutline(true);
                holder.nameView.setText( object.getString("name") );
                // With an image URL, the "tv" drawable is the error fallback; with a null image,
                // that drawable is loaded directly. getIdentifier finds it by name at run time.
                if(! object.isNull("image") ){
                    int id = getResources().getIdentifier("tv", "drawable", getPackageName());
                    Glide.with(self).load(object.getString("image")).error(id).transition(DrawableTransitionOptions.withCrossFade()).into(holder.photoView);
                }else{
                    int id = getResources().getIdentifier("tv", "drawable", getPackageName());
                    Glide.with(self).load(id).transition(DrawableTransitionOptions.withCrossFade()).into(holder.photoView);
                }

                // Set again on every bind, so a recycled cell always points at the channel it
                // shows now.
                holder.rootView.setOnClickListener(new ChannelClickListener(this, object));
            } catch (Exception e){}

            return convertView;
        }
    }

    /**
     * Slot 1 resolves links first only when its id entry is set and the "getFromAst" setting is
     * not "0"; otherwise it plays the stored URL. quality2 to quality5 work the same way for their
     * own slot, and any exception, such as a missing setting, does nothing.
     */
    public void quality1(View v){
        try {
            if( !id_channels[1].equals("none") && !id_channels[1].equals("null") && !Raisia.astSettings.getString("getFromAst").equals("0") )
               resolveChannelLinks(id_channels[1], 1 );
            else
               playChannel(1, false);
        }catch (Exception e){
        }
    }

    public void quality2(View v){
        try{
            if( !id_channels[2].equals("none") &&  !id_channels[2].equals("null") && !Raisia.astSettings.getString("getFromAst").equals("0") )
                resolveChannelLinks(id_channels[2], 2 );
            else
                playChannel(2, false);
        }catch (Exception e){
        }
    }

    public void quality3(View v){
        try{
            if( !id_channels[3].equals("none") &&  !id_channels[3].equals("null") && !Raisia.astSettings.getString("getFromAst").equals("0"))
                resolveChannelLinks(id_channels[3], 3 );
            else
                playChannel(3, false);
        }catch (Exception e){
        }
    }

    public void quality4(View v){
        try{
            if( !id_channels[4].equals("none") && !id_channels[4].equals("null")  && !Raisia.astSettings.getString("getFromAst").equals("0") )
                resolveChannelLinks(id_channels[4], 4 );
            else
                playChannel(4, false);
        }catch (Exception e){
        }
    }

    public void quality5(View v){
        try{
            if(  !id_channels[5].equals("none") && !id_channels[5].equals("null") && !Raisia.astSettings.getString("getFromAst").equals("0"))
                resolveChannelLinks(id_channels[5], 5 );
            else
                playChannel(5, false);
        }catch (Exception e){
        }
    }

    /**
     * Empty handlers, so a view bound to either one takes the tap and does nothing.
     */
    public void notihngs(View v){
    }

    public void nothings(View v){
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open quality panel and clears its slots; only a second press leaves
        // the activity.
        if( Quality_Space.getVisibility() == View.VISIBLE ){
            reset_quality_space();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Hides the quality panel and sets every slot back to "none". The loop is bounded by
     * qualityButtons.size(), which is six, the same as the length of each static array.
     */
    public final void reset_quality_space(){
        Quality_Space.setVisibility(View.GONE);
        name_channel.setText("");
        for (int i = 0; i < qualityButtons.size(); i++) {
            RelativeLayout rel = qualityButtons.get(i);
            rel.setVisibility(View.GONE);
             url_channels[i] = "none";
             user_channels[i] = "none";
             header_channels[i] = "none";
             proxy_channels[ i] = "none";
             id_channels[i] = "none";
        }
            // Puts back the same status-bar color that onCreate sets.
            getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared first, so each return from the player causes at most one restart
        // request, and only while no ad is loaded.
        if (pendingReturn) {
            pendingReturn = false;
            if (Raisia.interstitialAd == null) {
                Raisia.scheduleDelayedRestart( this.self );
            }
        }
    }
    public final String getTodayKey() {
        try {
            // Formats as year_month_day with underscores in an English locale, so the key is the
            // same whatever the device language; if formatting throws, a fixed key is returned.
            return new SimpleDateFormat("yyyy_MM_dd", Locale.ENGLISH).format(new Date());
        } catch (Exception e) {
            return "2022_12_01";
        }
    }

    public final String toggle_show() {
        // يرجّع "1" لو نعرض إعلان، "0" لو لا
        if (show.equals("1")) {
            show = "0";
            prefs.edit().putString("show_" + getTodayKey(), show).apply();
        } else {
            // The cap is read from the same "app" preferences, defaulting to 4 ads a day.
            int max = getSharedPreferences("app", Context.MODE_PRIVATE).getInt("maxAds", 4);
            if (howShow < max) {
                show = "1";
                howShow++;
                prefs.edit().putInt("howshow_" + getTodayKey(), howShow).apply();
            } else {
                show = "0";
            }
            prefs.edit().putString("show_" + getTodayKey(), show).apply();
        }
        return show;
    }

    public final void playChannel(final int i, final boolean logo) {
        // Closes the loading dialog opened by resolveChannelLinks on a cache miss, since every
        // resolve path ends here.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (url_channels[i].equals("none")) return;

        // URLs with this marker are not played as they are: the slot's proxy value becomes the
        // stream URL and the proxy extra is sent as "none". This path needs
        // Raisia.isFoofooEnabled; otherwise the user gets a toast.
        if (url_channels[i].contains("getSelf_foofoo")) {
            if (Raisia.isFoofooEnabled) {
                if (proxy_channels[i].equals("none")) return;
                final String urlOut   = proxy_channels[i];
                final String nameOut  = name_channel.getText().toString();
                selectedIndex = i;

                if (!Raisia.isExternalPlayer) {
                    Intent player = null;
                    Bundle data   = null;

                    if (toggle_show().equals("1")) {
                        if (Raisia.interstitialAd != null) {
                            // With an ad loaded, playback waits for ChannelPlayTask, which
                            // receives the URL and name captured here; the early return skips the
                            // direct launch below.
                            Raisia.interstitialAd.setFullScreenContentCallback(new ChannelPlayTask(this, urlOut, nameOut));
                            Raisia.interstitialAd.show(self);
                            return;
                        } else {
                            // ما وصل إعلان هسه
                            pendingReturn = true;
                            player = new Intent(self, Player.class);
                            data   = new Bundle();
                            data.putString("url",    urlOut);
                            data.putString("user",   user_channels[selectedIndex]);
                            data.putString("header", header_channels[selectedIndex]);
                            data.putString("proxy",  "none");
                            data.putString("cha_name", nameOut);
                            data.putString("isFoofoo", "1");
                            player.putExtras(data);
                        }
                    } else {
                        // No ad is due; pendingReturn is still set when none is loaded, so
                        // onResume can request one on return.
                        if (Raisia.interstitialAd == null) pendingReturn = true;
                        player = new Intent(self, Player.class);
                        data   = new Bundle();
                        data.putString("url",    urlOut);
                        data.putString("user",   user_channels[selectedIndex]);
                        data.putString("header", header_channels[selectedIndex]);
                        data.putString("proxy",  "none");
                        data.putString("cha_name", nameOut);
                        data.putString("isFoofoo", "1");
                        player.putExtras(data);
                    }

                    // The extras already hold copies of the strings, so the reset right after
                    // launch does not affect the player.
                    startActivity(player);
                    reset_quality_space();

                } else {
                    PackageManager pm = self.getPackageManager();
                    boolean appInstalled;
                    // The package lookup tells whether the external player is installed;
                    // NameNotFoundException means it is not.
                    try { pm.getPackageInfo("com.toptv.player", PackageManager.GET_ACTIVITIES); appInstalled = true; }
                    catch (PackageManager.NameNotFoundException e) { appInstalled = false; }

                    if (!appInstalled) {
                        reset_quality_space();
                        AlertDialog.Builder builder = new AlertDialog.Builder(self);
                        builder.setMessage("يجب تثبيت تطبيق المشغل السريع لتشغيل البث المباشر")
                                .setCancelable(true)
                                .setPositiveButton("تثبيت من جوجل بلاي", new MarketRedirectListener(this));
                        builder.show();
                    } else {
                        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.toptv.player");
                        // Starts the external player in a fresh task of its own, with any earlier
                        // task of that app cleared.
                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Stream fields are encrypted with Raisia.cipher; "show" and "isFoofoo" go
                        // as plain text. toggle_show is called here too, so the daily ad counter
                        // advances for external launches as well.
                        LaunchIntent.putExtra("url", Raisia.cipher.encrypt(urlOut));
                        LaunchIntent.putExtra("user", Raisia.cipher.encrypt(user_channels[selectedIndex]));
                        LaunchIntent.putExtra("header", Raisia.cipher.encrypt(header_channels[selectedIndex]));
                        LaunchIntent.putExtra("proxy", Raisia.cipher.encrypt("none"));
                        LaunchIntent.putExtra("cha_name", Raisia.cipher.encrypt(nameOut));
                        LaunchIntent.putExtra("show", toggle_show());
                        LaunchIntent.putExtra("isFoofoo", "1");
                        startActivity(LaunchIntent);
                        reset_quality_space();
                    }
                }
            } else {
                Toast.makeText(self, "القناة تحت الصيانة حالياً, حاول لاحقاً!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Copies of the slot, used by the non-ad launches below.
            final String urlOut    = url_channels[i];
            final String userOut   = user_channels[i];
            final String headerOut = header_channels[i];
            final String proxyOut  = proxy_channels[i];
            final String nameOut   = name_channel.getText().toString();

            if (!Raisia.isExternalPlayer) {
                Intent player = null;
                Bundle data   = null;
                if (toggle_show().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // Both callbacks read the static arrays at the time the ad closes, not the
                        // copies above, so the slot must stay filled while the ad is on screen.
                        // Either way the shown ad is dropped and pendingReturn is set.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override public void onAdDismissedFullScreenContent() {
                                try {
                                    Intent p = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", url_channels[i]);
                                    b.putString("user", user_channels[i]);
                                    b.putString("header", header_channels[i]);
                                    b.putString("proxy", proxy_channels[i]);
                                    b.putString("cha_name", name_channel.getText().toString());
                                    // Adds the "isLogo" extra from the "logo_param" setting only
                                    // when the caller asked for it; if reading the setting throws,
                                    // the player is not started.
                                    if (logo) b.putString("isLogo", Raisia.astSettings.getString("logo_param"));
                                    p.putExtras(b);
                                    ChannelsActivity.this.startActivity(p);
                                    reset_quality_space();
                                } catch (Exception ignored) {}
                                Raisia.interstitialAd = null;
                                pendingReturn = true;
                            }
                            @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent p = new Intent(self, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", url_channels[i]);
                                    b.putString("user", user_channels[i]);
                                    b.putString("header", header_channels[i]);
                                    b.putString("proxy", proxy_channels[i]);
                                    b.putString("cha_name", name_channel.getText().toString());
                                    if (logo) b.putString("isLogo", Raisia.astSettings.getString("logo_param"));
                                    p.putExtras(b);
                                    ChannelsActivity.this.startActivity(p);
                                    reset_quality_space();
                                } catch (Exception ignored) {}
                                Raisia.interstitialAd = null;
                                pendingReturn = true;
                            }
                        });
                        Raisia.interstitialAd.show(self);
                        return;
                    } else {
                        pendingReturn = true;
                        try {
                            player = new Intent(self, Player.class);
                            data   = new Bundle();
                            data.putString("url", urlOut);
                            data.putString("user", userOut);
                            data.putString("header", headerOut);
                            data.putString("proxy", proxyOut);
                            data.putString("cha_name", nameOut);
                            if (logo) data.putString("isLogo", Raisia.astSettings.getString("logo_param"));
                        } catch (Exception ignored) { return; }
                    }
                } else {
                    if (Raisia.interstitialAd == null) pendingReturn = true;
                    try {
                        player = new Intent(self, Player.class);
                        data   = new Bundle();
                        data.putString("url", urlOut);
                        data.putString("user", userOut);
                        data.putString("header", headerOut);
                        data.putString("proxy", proxyOut);
                        data.putString("cha_name", nameOut);
                        if (logo) data.putString("isLogo", Raisia.astSettings.getString("logo_param"));
                    } catch (Exception ignored) { return; }
                }
                // player is non-null here because every branch above either assigned it or
                // returned.
                try {
                    player.putExtras(data);
                    startActivity(player);
                    reset_quality_space();
                } catch (Exception ignored) {}

            } else {
                PackageManager pm = self.getPackageManager();
                boolean appInstalled;
                try { pm.getPackageInfo("com.toptv.player", PackageManager.GET_ACTIVITIES); appInstalled = true; }
                catch (PackageManager.NameNotFoundException e) { appInstalled = false; }

                if (!appInstalled) {
                    reset_quality_space();
                    AlertDialog.Builder builder = new AlertDialog.Builder(self);
                    builder.setMessage("يجب تثبيت تطبيق المشغل السريع لتشغيل البث المباشر")
                            .setCancelable(true)
                            .setPositiveButton("تثبيت من جوجل بلاي", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // Tries the store app's market URI first and falls back to
                                        // the web store page when no app handles it;
                                        // Raisia.startPeriodicCheck is then started.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.toptv.player")));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.toptv.player")));
                                    }
                                    try { Raisia.startPeriodicCheck(self); } catch (Exception ignored) {}
                                }
                            });
                    builder.show();
                } else {
                    try {
                        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.toptv.player");
                        LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        LaunchIntent.putExtra("url",    Raisia.cipher.encrypt(urlOut));
                        LaunchIntent.putExtra("user",   Raisia.cipher.encrypt(userOut));
                        LaunchIntent.putExtra("header", Raisia.cipher.encrypt(headerOut));
                        LaunchIntent.putExtra("proxy",  Raisia.cipher.encrypt(proxyOut));
                        LaunchIntent.putExtra("cha_name", Raisia.cipher.encrypt(nameOut));
                        LaunchIntent.putExtra("show", toggle_show());
                        // The logo setting is sent as plain text, unlike the encrypted stream
                        // fields.
                        if (logo) LaunchIntent.putExtra("isLogo", Raisia.astSettings.getString("logo_param"));
                        startActivity(LaunchIntent);
                        reset_quality_space();
                    } catch (Exception ignored) {}
                }
            }
        }
    }

    public final void resolveChannelLinks(String now, int index){

        try{
            // now is "id,name,catago[,fromAst]". E.g. "12,News,1,1" gives id 12, name News, catago
            // "1" and fromAst "1"; fewer than three fields throws, and the catch plays the stored
            // URL.
            String id= now.split(",")[0];
            String name = now.split(",")[1];
            String catago = now.split(",")[2];

            String fromAst = "0";
            if( now.split(",").length > 3 )
               fromAst = now.split(",")[3];

            // A cached entry is "url,,userAgent,,third" split on double commas, so the server is
            // not asked again for this id.
            if( Raisia.astChannelCache.containsKey( id ) ){
                String ul = Raisia.astChannelCache.get( id ).split(",,")[0];
                String ua = Raisia.astChannelCache.get( id ).split(",,")[1];
                String op = Raisia.astChannelCache.get( id ).split(",,")[2];

                // The resolved URL goes first when catago is "1" or the slot is empty, else last.
                // E.g. slot "A" and resolved "B" give "B,A" or "A,B".
                if(  catago.equals("1") || url_channels[index].equals("none") )
                    url_channels[index] = ul + "," + url_channels[index];
                else
                    url_channels[index] = url_channels[index] + "," + ul ;

                // force_ua_ast "1" takes the cached user agent unless it is "none", "0" keeps the
                // slot's own, and any other value is used as the user agent itself.
                if( Raisia.astSettings.getString("force_ua_ast").equals("1") && !ua.equals("none") )
                    user_channels[index] = ua;
                else if ( !Raisia.astSettings.getString("force_ua_ast").equals("0") && !Raisia.astSettings.getString("force_ua_ast").equals("1") )
                    user_channels[index] = Raisia.astSettings.getString("force_ua_ast");

                // fromAst "0" plays without the logo extra; any other value asks for it.
                if( fromAst.equals("0") )  playChannel( index, false );
                else  playChannel( index, true );

            }else{
                // Cache miss: a non-cancelable HUD blocks the screen until playChannel dismisses
                // it, and the shared retry counter starts at zero for this chain.
                AlertDialog.Builder builder = new AlertDialog.Builder( self );
                LayoutInflater inflater = (LayoutInflater) self.getSystemService ( Context.LAYOUT_INFLATER_SERVICE );
                    builder.setView( inflater.inflate(R.layout.hud, null));
                    builder.setCancelable(false);
                    loadingDialog = builder.create();
                loadingDialog.show();
                Raisia.retryCount = 0;
                retryResolveLinks(index, Raisia.astSettings.getInt("try_getChannel_count"), id, name, catago, fromAst);
            }
        }catch (Exception e){
            playChannel( index, false );
        }
    }

    public final void retryResolveLinks(int index, int retryCount, String id, String name, String catago, String fromAst) {
        try {
            // Stamps the request time in seconds before the request is sent.
            lastRequest = System.currentTimeMillis() / 1000L +"";
            RequestQueue queue = Volley.newRequestQueue( self );
            // Query string built from the configured parameter names and values, with the channel
            // name, then appended to the configured base URL.
            String parm = Raisia.buildQueryParams(
                    Raisia.astSettings.getString("param_custum_catagory"),
                    Raisia.astSettings.getString("param_custum_catagory_values"),
                    name
            );

            String URL = Raisia.astSettings.getString("url_custum_catagory") + parm;

            // Both callbacks get the full context of the request, so they can fill the slot or ask
            // for another try.
            ChannelParseCallback listener = new ChannelParseCallback( index, retryCount, self, id, name, catago, fromAst );
            DelayedRetryCallback errorListener = new DelayedRetryCallback( retryCount, index, self, id, name, catago, fromAst);

            ChannelJsonRequest mMyStringRequest = new ChannelJsonRequest(self, URL, listener, errorListener);
            queue.add(mMyStringRequest);
        } catch (Exception e) {
            // Only failures while building the request land here. Raisia.retryCount goes up on
            // every failure, e.g. with a limit of 2, two retries 500 ms apart are made, and the
            // third failure plays the stored URL.
            if (Raisia.retryCount < retryCount) {
                Handler handler = new Handler();
                handler.postDelayed( new ChannelRetryTask( index, retryCount, self, id, name, catago, fromAst), 500);
            } else {
                playChannel(index, false);
            }
            Raisia.retryCount++;
        }
    }

    public final void parseChannelsPayload(String data){
        try {
            // The payload is encrypted JSON whose "channels" field holds the channel array, passed
            // on as text.
            JSONObject object = new JSONObject( Raisia.cipher.decrypt(data) );
            showChannelGrid( object.getString("channels") );
        }catch (Exception e){
            // A failure is only logged; the grid and spinner stay as they were.
            Log.e("yyyy", "error");
        }
    }
}
