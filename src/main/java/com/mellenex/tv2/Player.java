package com.mellenex.tv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bb.t_2;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import e9.o0_2;

import f.g_2;

import callbacks.BasicDataSourceFactory;
import callbacks.ControllerVisibilityListener;
import callbacks.HeaderDataSourceFactory;
import callbacks.HeaderInterceptor;
import callbacks.HlsBasicDataSourceFactory;
import callbacks.HlsHeaderDataSourceFactory;
import callbacks.QualityCallback;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l0.b1_2;
import l0.s_2;

import p5.w_2;

import r5.r_2;
import r5.u_2;

import app.callbacks3.d3_2;
import app.callbacks3.j1_2;
import app.callbacks3.m2_2;
import app.callbacks3.n1_2;
import app.callbacks3.p0_2;
import app.callbacks3.p_2;
import app.callbacks3.x;

import s5.k0_2;

import t5.v_2;

import v4.l0_2;

import w3.n;

public class Player extends g_2 {
	public Player context = this;
	public p0_2 player;
	public StyledPlayerView playerView;
	public TextView channelNameView;
	public boolean hasChannelName = false;
	public String channelName = "";
	public ImageView exitButton, fitButton, rotationButton;
	public LinearLayout qualityButton, serversButton;
  public RelativeLayout watermarkSpace;
  public RelativeLayout watermark;
		
		/**
		 * Same teardown as onBackPressed and onDestroy. Both fields are nulled so that a later
		 * teardown path skips work already done.
		 */
		public void Exit(View view) {
			if(player != null) {
				player.s0();	
				player = null;
			}
			// Any exception from this shutdown call is swallowed, so finish() below still runs.
			if(httpClient != null) {
				try {
				httpClient.x.b();
				} catch (Exception even) {}
				httpClient = null;
				hlsSource = null;
			}
			Player.this.finish();
		}

@Override
  public final void onBackPressed() {
    if(player != null) {
			player.s0();	
			player = null;
      hlsSource = null;
    }
    if(httpClient != null) {
			try {
			httpClient.x.b();
			} catch (Exception even) {}
			httpClient = null;
      hlsSource = null;
		}
Player.this.finish();
super.onBackPressed();
  }

@Override
  public final void onDestroy() {
    if(player != null) {
			player.s0();	
			player = null;
    }
    if(httpClient != null) {
			try {
			httpClient.x.b();
			} catch (Exception even) {}
			httpClient = null;
      hlsSource = null;
		}
Player.this.finish();
super.onDestroy();
  }

	    public a5.d_2 extractorFactory = new a5.d_2();
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
      // Failures while hiding the system bars are ignored, so setContentView and the rest of the
      // setup still happen.
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_FULLSCREEN);
			b1_2 windowInsetsController = s_2.h(getWindow().getDecorView());
			if (windowInsetsController != null) {
				windowInsetsController.a.b();
				windowInsetsController.a.a();
			}
		} catch (Exception even) {}
		setContentView(com.mellenex.tv2.R.layout.activity_player);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
    playerView = findViewById(com.mellenex.tv2.R.id.player_video);
		channelNameView = findViewById(com.mellenex.tv2.R.id.cha_name);
		exitButton = findViewById(com.mellenex.tv2.R.id.exit_buttun);
		fitButton = findViewById(com.mellenex.tv2.R.id.fit_buttun);
		rotationButton = findViewById(com.mellenex.tv2.R.id.rotaion_buttun);
		qualityButton = findViewById(com.mellenex.tv2.R.id.qualityButton);
		serversButton = findViewById(com.mellenex.tv2.R.id.serversButton);
		
		// If the intent has no extras, bundle is null and the first getString throws. That
		// exception lands in the catch at the end of this method, which shows the error toast.
		Bundle bundle = getIntent().getExtras();
		try {										

      // Any value other than the "none" default forwards the url to Player2 as "url2". finish()
      // does not end this method, so everything below still runs for this activity.
      if(!bundle.getString("isUnknown", "none").equals("none")) {
				Intent intent2 = new Intent(context, Player2.class);
    Bundle mBundle2 = new Bundle();
    mBundle2.putString("url2", bundle.getString("url"));
		mBundle2.putString("isUnknown", "1");
		intent2.putExtras(mBundle2);
		startActivity(intent2);
		Player.this.overridePendingTransition(0, 0);
		Player.this.finish();
	}						
				
      // Setting switchedToSecondUrl here keeps the failure listeners below from launching Player2
      // a second time.
      if(!bundle.getString("isFoofoo", "none").equals("none")) {
        switchedToSecondUrl = true;
	      Intent intent2 = new Intent(context, Player2.class);
    Bundle mBundle2 = new Bundle();
    mBundle2.putString("url2", bundle.getString("url"));
		mBundle2.putString("isFoofoo", "1");
    intent2.putExtras(mBundle2);
    startActivity(intent2);
    Player.this.overridePendingTransition(0, 0);
  Player.this.finish();
}

        // This hides the player controls and reads four watermark ratios. The later size callbacks
        // use them as divisors.
        if(!bundle.getString("isLogo", "none").equals("none")) {
          hasWatermark = true;
          playerView.setUseController(false);
          // The expected format is four floats joined by ",,", in the order width, height, right
          // margin, top margin. With fewer parts, or a value that is not a number, this throws
          // into the outer catch.
          String[] stuff2 = bundle.getString("isLogo").split(",,");
          logoWidthRatio = Float.parseFloat(stuff2[0]);
          logoHeightRatio = Float.parseFloat(stuff2[1]);
          logoRightMarginRatio = Float.parseFloat(stuff2[2]);
          logoTopMarginRatio = Float.parseFloat(stuff2[3]);

          watermarkSpace = findViewById(R.id.watermark_space);
          watermark = findViewById(R.id.watermark);
        }

// "url2" counts as absent both when the extra is missing and when it holds the literal text
// "null".
if(!bundle.getString("url2", "none").equals("none") && !bundle.getString("url2", "null").equals("null")) {
	secondUrl = bundle.getString("url2");
	hasSecondUrl = true;
	serversButton.setVisibility(View.VISIBLE);
}

x playerBuilder = new x(context);
// The flag is checked and then set, so this builder cannot be used to build a second player.
s5.a_2.e(!playerBuilder.t);
playerBuilder.t = true;
player = new p0_2(playerBuilder);
     playerView.setShowNextButton(false);
      playerView.setShowPreviousButton(false);
      // Mode 3 matches resizeModes[0], so the initial resizeModeIndex of 0 agrees with what is on
      // screen.
      playerView.setResizeMode(3);
      playerView.setPlayer(player);


	// Non-film items, and any url containing ".m3u8" or ".mpd", take this branch. Only a film with
	// some other url reaches the progressive branch further down.
	if ((bundle.getString("isFilm","none").equals("none") || bundle.getString("url").contains(".m3u8") || bundle.getString("url").contains(".mpd"))) {


        // These are substring checks on the whole url, so a match inside a query string also
        // counts.
        if (bundle.getString("url").contains(".mp4") || bundle.getString("url").contains(".mpd")) {
			if(bundle.getString("url").contains(".mpd")) {
        final r_2.a_2 httpDataSourceFactory2 = new r_2.a_2();

				final DashMediaSource.Factory dashSourceFactory =
					new DashMediaSource.Factory(httpDataSourceFactory2);

				String dashUrl = bundle.getString("url");
				j1_2.a_2 dashItemBuilder = new j1_2.a_2();
				dashItemBuilder.b = dashUrl != null ? Uri.parse(dashUrl) : null;
				DashMediaSource dashSource =
        dashSourceFactory.b(dashItemBuilder.a());
       player.v0(dashSource);
				player.e();
			} else {
				String fileUrl = bundle.getString("url");
				j1_2.a_2 fileItemBuilder = new j1_2.a_2();
				fileItemBuilder.b = fileUrl != null ? Uri.parse(fileUrl) : null;
				j1_2 fileItem = fileItemBuilder.a();
				// add the item as a single-element list of media sources
				o0_2 fileItems = e9.v_2.u(fileItem);
				player.E0();
				ArrayList fileSources = new ArrayList<>();
				for (int i = 0; i < fileItems.z; i++) {
					fileSources.add(player.q.b((j1_2) fileItems.get(i)));
				}
				player.w0(fileSources);
				player.p();
        player.e();
			}
          player.y0(true);

			// Listener for the direct DASH/file path. There is no url list here, so state 1 goes
			// straight to the second-url fallback.
			player.l.a(new s3.o2_2.c_2() {
				@Override
				public void y() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
				}
				@Override
				public void R(int state) {
					// While the servers screen was requested, reaching state 3 calls player.a() on
					// this player.
					if (state == 3) {
						if(serversRequested) {
							player.a();
						}
					}
					if(state == 1) {
						qualityButton.setVisibility(View.GONE);
          hasQualityOptions = false;
						tracksReady = true;
						// The switchedToSecondUrl guard makes sure Player2 is launched at most
						// once from any of these failure paths.
						if(hasSecondUrl && !switchedToSecondUrl) {
										switchedToSecondUrl = true;
					        Intent intent2 = new Intent(context, Player2.class);
					        Bundle mBundle2 = new Bundle();
					        mBundle2.putString("url2", bundle.getString("url2"));
					        intent2.putExtras(mBundle2);
					        startActivity(intent2);
					        Player.this.overridePendingTransition(0, 0);
					      Player.this.finish();
						}
					}
        }

        @Override
        public void l0(
          int x, int y) {
          if (!hasWatermark) return;
          RelativeLayout.LayoutParams lpi = (RelativeLayout.LayoutParams) watermarkSpace.getLayoutParams();
          RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) watermark.getLayoutParams();

          // The watermark container takes the reported size. The logo inside it is sized as a
          // fraction of that size.
          lpi.width = x;
          lpi.height = y;
            watermarkSpace.setLayoutParams(lpi);
          watermarkSpace.requestLayout();

// The casts truncate toward zero. For 1920x1080 with the default ratios: width 1920/9.4 = 204,
// height 1080/20.5 = 52, right margin 1920/14.5 = 132, top margin 1080/14.5 = 74. A ratio of 0
// gives Infinity, which the cast turns into Integer.MAX_VALUE.
lp2.width = (int) (x / logoWidthRatio);
lp2.height = (int) (y / logoHeightRatio);
             watermark.setLayoutParams(lp2);
             lp2.rightMargin = (int) (x / logoRightMarginRatio);
            lp2.topMargin = (int) (y / logoTopMarginRatio);
              // The params are applied a second time so the margins set after the first call take
              // effect.
              watermark.setLayoutParams(lp2);
              watermark.requestLayout();

        }

        @Override
        public void D() {}

        @Override
        public void H(f5.c_2 metadata) {}

        @Override
        public void L(int playbackState) {}

        @Override
        public void M(n1_2 error) {}

        @Override
        public void N(m2_2 playbackParameters) {}

        @Override
        public void O(boolean shuffleModeEnabled) {}

        @Override
        public void Q(int type, boolean enabled) {}

        @Override
        public void T(j1_2 mediaItem, int reason) {}

        @Override
        public void V(boolean playWhenReady) {}

        @Override
        public void W(s3.o2_2.a_2 availableCommands) {}

        @Override
        public void X(s3.o2_2.b_2 events) {}

        @Override
        public void Y(int reason, s3.o2_2.d_2 oldPosition, s3.o2_2.d_2 newPosition) {}

        @Override
        public void Z(int reason, boolean playWhenReady) {}

        @Override
        public void a0(int reason) {}

        @Override
        public void b(v_2 cues) {}

        @Override
        public void d0(int repeatMode) {}

        @Override
        public void g0(d3_2 tracks) {}

        @Override
        public void h0(List metadata) {}

        @Override
        public void i0(int volume, boolean muted) {}

        @Override
        public void j0(s3.o_2 deviceInfo) {}

        @Override
        public void k0(p_2 deviceInfo) {}

        @Override
        public void m() {}

        @Override
        public void m0(p_2 metadata) {}

        @Override
        public void o0(w_2 parameters) {}

        @Override
        public void p0(boolean isPlaying) {}

        @Override
        public void u(l4.a_2 metadata) {}

        @Override
        public void x() {}

        @Override
        public void z(boolean isLoading) {}
 
			});
        } else {
					// An empty or missing "user" leaves b unchanged. Both cases set the 8000 ms
					// timeouts.
					if(!bundle.getString("user", "none").equals("none") && !bundle.getString("user", "").equals("")) {
              httpDataSourceFactory.b = bundle.getString("user");
              httpDataSourceFactory.c = connectTimeout;
              httpDataSourceFactory.d = readTimeout;
              } else {
                  httpDataSourceFactory.c = connectTimeout;
                  httpDataSourceFactory.d = readTimeout;
              }
              httpDataSourceFactory.e = true;

              r5.j_2.a_2 dataSourceFactory;
              // With both a header and a proxy, a client is built that combines the proxy, its
              // credentials and the header interceptor. A header alone uses
              // HlsHeaderDataSourceFactory.
              if(!bundle.getString("header", "none").equals("none") && !bundle.getString("header", "").equals("")) {
                if(!bundle.getString("proxy", "none").equals("none") && !bundle.getString("proxy", "").equals("")) {
                  ProxyAuthenticator proxySettings = new ProxyAuthenticator(bundle);

                  HeaderInterceptor headerSettings = new HeaderInterceptor(bundle);

                  t_2.a_2 clientBuilder = new t_2.a_2();
                  // The "proxy" extra is "host,port,user,password". A port that is not a number,
                  // or fewer than two fields, throws into the outer catch.
                  Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress((String)(bundle.getString("proxy").split(",")[0]), Integer.parseInt((String)(bundle.getString("proxy").split(",")[1]))));
                  if (!xa.b_2.a(proxy, clientBuilder.l)) {
                    clientBuilder.v = null;
                  }
                  clientBuilder.l = proxy;
                  if (!xa.b_2.a(proxySettings, clientBuilder.m)) {
                    clientBuilder.v = null;
                  }
                  clientBuilder.m = proxySettings;
                  // The same one-minute value is used in both proxy branches.
                  clientBuilder.b = new m3.f_2(1L, TimeUnit.MINUTES);

clientBuilder.a(headerSettings);


httpClient = new t_2(clientBuilder);

 dataSourceFactory = new x3.b_2.a_2(httpClient);
                } else {
                   dataSourceFactory = new HlsHeaderDataSourceFactory(context, bundle);
                  }
              } else {
                // This is the proxy-only path. Credentials come from ProxyAuthenticatorAlt, and no
                // header interceptor is added.
                if(!bundle.getString("proxy", "none").equals("none") && !bundle.getString("proxy", "").equals("")) {
                  ProxyAuthenticatorAlt proxy2Settings = new ProxyAuthenticatorAlt(bundle);


                  t_2.a_2 clientBuilder = new t_2.a_2();
                  Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress((String)(bundle.getString("proxy").split(",")[0]), Integer.parseInt((String)(bundle.getString("proxy").split(",")[1]))));
                  if (!xa.b_2.a(proxy, clientBuilder.l)) {
                    clientBuilder.v = null;
                  }
                  clientBuilder.l = proxy;
                  if (!xa.b_2.a(proxy2Settings, clientBuilder.m)) {
                    clientBuilder.v = null;
                  }
                  clientBuilder.m = proxy2Settings;
                  clientBuilder.b = new m3.f_2(1L, TimeUnit.MINUTES);

httpClient = new t_2(clientBuilder);

 dataSourceFactory = new x3.b_2.a_2(httpClient);
                } else {
                   dataSourceFactory = new HlsBasicDataSourceFactory(context);
                  }

              }

    // "url" may list several comma-separated sources. urls keeps them for failover, and urlIndex
    // picks which one plays first.
    String mediaUrl = (urls = bundle.getString("url").split(","))[urlIndex];
    j1_2.a_2 mediaItemBuilder = new j1_2.a_2();
    mediaItemBuilder.b = mediaUrl != null ? Uri.parse(mediaUrl) : null;
    j1_2 mediaItem = mediaItemBuilder.a();

    HlsMediaSource.Factory sourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
    // sourceFactory.b falls back to a5.i.a when extractorFactory is null. The field is set at
    // declaration, so the fallback is used only if the field is later cleared.
    sourceFactory.b = extractorFactory == null ? a5.i.a : extractorFactory;
    sourceFactory.h = true;

    hlsSource = sourceFactory.b(mediaItem);

	player.v0(hlsSource);
        player.y0(true);
          player.p();
          player.e();
			// Listener for the HLS path. It tries each remaining url before falling back to the
			// second url.
			player.l.a(new s3.o2_2.c_2() {
				@Override
				public void R(int state) {
					if (state == 3) {
						// Once set, playbackStarted makes every later state 1 restart the current
						// source instead of advancing to the next url.
						if(!playbackStarted) {
							playbackStarted = true;
						}
						if(serversRequested) {
							player.a();
						}
						if(hasWatermark)
              watermarkSpace.setVisibility(View.VISIBLE);
					} else {
					// After playback has started, state 1 reloads the same source. This branch
					// never reaches the url list or the second-url switch.
					if (state == 1 && playbackStarted) {
							player.e();
              player.y0(true);
						} else {
							// States other than 1 and 3 are ignored without refreshing the view.
							if (state != 1)
							  return;

							// The watermark is hidden while a replacement source is loading.
							if(hasWatermark)
              watermarkSpace.setVisibility(View.GONE);

								// try the next comma-separated url before giving up
								boolean hasNextSource = urls.length > 1 && ++urlIndex < urls.length;
								// Short-circuit: with a single url, urlIndex is never incremented.
								// With three urls, failures try index 1 and then index 2. A third
								// failure raises urlIndex to 3 and falls through to the else
								// below.
								if (hasNextSource) {
										j1_2.a_2 mediaItemBuilder2 = new j1_2.a_2();
										String nextUrl = urls[urlIndex];
										mediaItemBuilder2.b = nextUrl == null ? null : Uri.parse(nextUrl);
										j1_2 mediaItem2 = mediaItemBuilder2.a();
										// Each retry builds a fresh factory on the same
										// dataSourceFactory, so headers and proxy settings carry
										// over to the next url.
										HlsMediaSource.Factory sourceFactory2 = new HlsMediaSource.Factory(dataSourceFactory);
										sourceFactory2.b = extractorFactory == null ? a5.i.a : extractorFactory;
										sourceFactory2.h = true;
    								hlsSource = sourceFactory2.b(mediaItem2);
		player.v0(hlsSource);
			          player.y0(true);
			            player.p();
			            player.e();
			} else {
				qualityButton.setVisibility(View.GONE);
          hasQualityOptions = false;
						tracksReady = true;
    if(hasSecondUrl && !switchedToSecondUrl) {
					switchedToSecondUrl = true;
		        Intent intent2 = new Intent(context, Player2.class);
		        Bundle mBundle2 = new Bundle();
		        mBundle2.putString("url2", bundle.getString("url2"));
		        intent2.putExtras(mBundle2);
		        startActivity(intent2);
		        Player.this.overridePendingTransition(0, 0);
		      Player.this.finish();
	}
				// The early return skips playerView.c() after giving up on all urls.
				return;
			}
						}
					  								
  // Reached on state 3 and after a restart on state 1.
  playerView.c();
					}
				}

			@Override
      public void l0(
          int x, int y) {
          if (!hasWatermark) return;
          RelativeLayout.LayoutParams lpi = (RelativeLayout.LayoutParams) watermarkSpace.getLayoutParams();
          RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) watermark.getLayoutParams();

          lpi.width = x;
          lpi.height = y;
            watermarkSpace.setLayoutParams(lpi);
          watermarkSpace.requestLayout();

lp2.width = (int) (x / logoWidthRatio);
lp2.height = (int) (y / logoHeightRatio);
             watermark.setLayoutParams(lp2);
             lp2.rightMargin = (int) (x / logoRightMarginRatio);
            lp2.topMargin = (int) (y / logoTopMarginRatio);
              watermark.setLayoutParams(lp2);
              watermark.requestLayout();

      }

      @Override
      public void y() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
      }

      @Override
      public void D() {}

      @Override
      public void H(f5.c_2 metadata) {}

      @Override
      public void L(int playbackState) {}

      @Override
      public void M(n1_2 error) {}

      @Override
      public void N(m2_2 playbackParameters) {}

      @Override
      public void O(boolean shuffleModeEnabled) {}

      @Override
      public void Q(int type, boolean enabled) {}

      @Override
      public void T(j1_2 mediaItem, int reason) {}

      @Override
      public void V(boolean playWhenReady) {}

      @Override
      public void W(s3.o2_2.a_2 availableCommands) {}

      @Override
      public void X(s3.o2_2.b_2 events) {}

      @Override
      public void Y(int reason, s3.o2_2.d_2 oldPosition, s3.o2_2.d_2 newPosition) {}

      @Override
      public void Z(int reason, boolean playWhenReady) {}

      @Override
      public void a0(int reason) {}

      @Override
      public void b(v_2 cues) {}

      @Override
      public void d0(int repeatMode) {}

      @Override
      public void g0(d3_2 tracks) {}

      @Override
      public void h0(List metadata) {}

      @Override
      public void i0(int volume, boolean muted) {}

      @Override
      public void j0(s3.o_2 deviceInfo) {}

      @Override
      public void k0(p_2 deviceInfo) {}

      @Override
      public void m() {}

      @Override
      public void m0(p_2 metadata) {}

      @Override
      public void o0(w_2 parameters) {}

      @Override
      public void p0(boolean isPlaying) {}

      @Override
      public void u(l4.a_2 metadata) {}

      @Override
      public void x() {}

      @Override
      public void z(boolean isLoading) {}
			});
        }

				} else {
					// Film path. The timeout and user setup mirrors the HLS branch.
					if(!bundle.getString("user", "none").equals("none") && !bundle.getString("user", "").equals("")) {
   		   	  httpDataSourceFactory.b = bundle.getString("user");
              httpDataSourceFactory.c = connectTimeout;
              httpDataSourceFactory.d = readTimeout;
              } else {
                  httpDataSourceFactory.c = connectTimeout;
                  httpDataSourceFactory.d = readTimeout;
              }
              httpDataSourceFactory.e = true;

                    // A non-empty "header" extra selects HeaderDataSourceFactory. A missing or
                    // empty one selects BasicDataSourceFactory. There is no proxy handling on this
                    // path.
                    r5.j_2.a_2 dataSourceFactory =! bundle.getString("header", "none").equals("none") && !bundle.getString("header", "").equals("") ? new HeaderDataSourceFactory(context, bundle) : new BasicDataSourceFactory(context);

                    String mesag = (String) bundle.getString("url");
    j1_2.a_2 mediaItemBuilder = new j1_2.a_2();
    mediaItemBuilder.b = mesag == null ? null : Uri.parse(mesag);
    j1_2 mediaItem = mediaItemBuilder.a();

	y3.f_2 extractorsFactory = new y3.f_2();
    n3.o_2 progressiveExtractorFactory = new n3.o_2(3, extractorsFactory);

    Object drmlock = new Object();

    u_2 loadErrorPolicy = new u_2();

    // pick the DRM session manager for the item's DRM configuration
    j1_2.d_2 drmConfiguration = mediaItem.x.c;
    n drmSessionManager;
    if (drmConfiguration != null && k0_2.a >= 18) {
      synchronized (drmlock) {
        w3.b_2 drmManager = null;
        // drmManager stays null when k0_2.a reports a match with null, and that null is passed on
        // as the session manager.
        if (!k0_2.a(drmConfiguration, null)) {
          drmManager = w3.e_2.b(drmConfiguration);
        }
        drmSessionManager = drmManager;
      }
    } else {
      drmSessionManager = n.a;
    }

    l0_2 mediaSource = new l0_2(mediaItem, dataSourceFactory, progressiveExtractorFactory, drmSessionManager, loadErrorPolicy, 1048576);

    player.v0(mediaSource);

        player.y0(true);
          player.e();

          // The delayed c5.n task is scheduled on only the first two film launches across app
          // runs. The stored counter goes 0 and then 1, and once it reaches 2 the task is never
          // scheduled again.
          SharedPreferences sharedPrefs = getSharedPreferences(
          "app", MODE_PRIVATE);
        int timesshowServ = sharedPrefs.getInt
          ("beforeShowWait", 0);
        if(timesshowServ < 2) {
        // The task runs 2500 ms after playback is requested. The counter is bumped right away, not
        // when the task runs.
        new Handler().postDelayed(new c5.n(1, this), 2500);

        SharedPreferences.Editor editor = sharedPrefs.edit();
          editor.putInt("beforeShowWait", timesshowServ + 1);
          editor.apply();
      }

        // Listener for the film path. It has the same state-1 fallback as the direct DASH/file
        // path.
        player.l.a(new s3.o2_2.c_2() {
          @Override
          public void y() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
        }

        @Override
        public void R(int state) {
          if (state == 3) {
            if(serversRequested) {
              player.a();
            }
          }
          if(state == 1) {
            qualityButton.setVisibility(View.GONE);
          hasQualityOptions = false;
						tracksReady = true;
            if(hasSecondUrl && !switchedToSecondUrl) {
              switchedToSecondUrl = true;
				      Intent intent2 = new Intent(context, Player2.class);
				      Bundle mBundle2 = new Bundle();
				      mBundle2.putString("url2", bundle.getString("url2"));
				      intent2.putExtras(mBundle2);
				      startActivity(intent2);
				      Player.this.overridePendingTransition(0, 0);
				      Player.this.finish();
            }
            
          }
      }

      @Override
      public void l0(
          int x, int y) {
          if (!hasWatermark) return;
          RelativeLayout.LayoutParams lpi = (RelativeLayout.LayoutParams) watermarkSpace.getLayoutParams();
          RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) watermark.getLayoutParams();

          lpi.width = x;
          lpi.height = y;
            watermarkSpace.setLayoutParams(lpi);
          watermarkSpace.requestLayout();

lp2.width = (int) (x / logoWidthRatio);
lp2.height = (int) (y / logoHeightRatio);
             watermark.setLayoutParams(lp2);
             lp2.rightMargin = (int) (x / logoRightMarginRatio);
            lp2.topMargin = (int) (y / logoTopMarginRatio);
              watermark.setLayoutParams(lp2);
              watermark.requestLayout();

      }

      @Override
      public void D() {}

      @Override
      public void H(f5.c_2 metadata) {}

      @Override
      public void L(int playbackState) {}

      @Override
      public void M(n1_2 error) {}

      @Override
      public void N(m2_2 playbackParameters) {}

      @Override
      public void O(boolean shuffleModeEnabled) {}

      @Override
      public void Q(int type, boolean enabled) {}

      @Override
      public void T(j1_2 mediaItem, int reason) {}

      @Override
      public void V(boolean playWhenReady) {}

      @Override
      public void W(s3.o2_2.a_2 availableCommands) {}

      @Override
      public void X(s3.o2_2.b_2 events) {}

      @Override
      public void Y(int reason, s3.o2_2.d_2 oldPosition, s3.o2_2.d_2 newPosition) {}

      @Override
      public void Z(int reason, boolean playWhenReady) {}

      @Override
      public void a0(int reason) {}

      @Override
      public void b(v_2 cues) {}

      @Override
      public void d0(int repeatMode) {}

      @Override
      public void g0(d3_2 tracks) {}

      @Override
      public void h0(List metadata) {}

      @Override
      public void i0(int volume, boolean muted) {}

      @Override
      public void j0(s3.o_2 deviceInfo) {}

      @Override
      public void k0(p_2 deviceInfo) {}

      @Override
      public void m() {}

      @Override
      public void m0(p_2 metadata) {}

      @Override
      public void o0(w_2 parameters) {}

      @Override
      public void p0(boolean isPlaying) {}

      @Override
      public void u(l4.a_2 metadata) {}

      @Override
      public void x() {}

      @Override
      public void z(boolean isLoading) {}
     
        });
		}

	

	
    // This runs after whichever playback branch was taken, so controller visibility is handled for
    // every source type.
    playerView.setControllerVisibilityListener(new ControllerVisibilityListener(this));



    // The name is kept in channelName so rotaionScreen can restore it after clearing the label in
    // portrait.
    if(!bundle.getString("cha_name", "none").equals("none") && !bundle.getString("cha_name", "").equals("")) {
		channelName = bundle.getString("cha_name", "");
    channelNameView.setText(bundle.getString("cha_name", ""));
		hasChannelName = true;
							}


    // playerView.c() is called once, 1000 ms after setup.
    new Handler().postDelayed(new Runnable() {
    @Override
    public void run() {

      playerView.c();
      

    }
}, 1000);

      // Builds the quality list from the first track report only. tracksReady also becomes true
      // when any state-1 handler runs first, and in that case no list is ever built.
      player.l.a(new s3.o2_2.c_2() {
          @Override
          public void g0(d3_2 tracks) {
              try {
                  if (!tracksReady) {
                      tracksReady = true;

                      // trackGroupIndexes, trackIndexes, qualityNames and qualityChecked are
                      // appended together. This keeps them the same length and aligned by
                      // position, which selectQuality relies on.
                      for (int i = 0; i < tracks.w.size(); i++) {
                          for (int o = 0; o < tracks.w.get(i).w; o++) {
                              // Formats missing M or N (reported as -1), or with no H, are
                              // skipped.
                              if (tracks.w.get(i).b(o).M == -1 || tracks.w.get(i).b(o).N == -1 || tracks.w.get(i).b(o).H == null)
                                continue;
                              try {
                                // Formats whose H is exactly "application" are not offered as
                                // qualities.
                                if(tracks.w.get(i).b(o).H.equals("application"))
                                  continue;
                              trackGroupIndexes.add(tracks.w.get(i).x);
                              trackIndexes.add(o);
                              // The label tier depends on N alone. N <= 300 gets the first label,
                              // 301 to 600 the last one, 601 to 900 the second, and above 900 the
                              // third. The N > 400 test is implied by N > 600. For example, M =
                              // 1280 and N = 720 give the second label followed by "1280x720".
                              qualityNames.add((tracks.w.get(i).b(o).N <= 300 ? "جودة ضعيفة " : (tracks.w.get(i).b(o).N > 400 && tracks.w.get(i).b(o).N > 600 ? (tracks.w.get(i).b(o).N <= 900 ? "جودة عالية " : "جودة عالية FHD ") : "جودة متوسطة "))+""+tracks.w.get(i).b(o).M+"x"+tracks.w.get(i).b(o).N);
                              // The initial checked state comes from the track report's A flags,
                              // at the same index o.
                              qualityChecked.add(tracks.w.get(i).A[o]);
                              } catch (Exception even) {}

                          }
                      }
                      // The quality button stays visible only when at least two playable formats
                      // were found.
                      if (trackIndexes.size() > 1) {
                          resetQualitySelection();
  hasQualityOptions = true;
                      } else {
                        qualityButton.setVisibility(View.GONE);
                        
                      }


                  }

              } catch (Exception even) {}
          }

@Override
         public void D() {

         }

         @Override
         public void z(boolean isLoading) {

         }

        @Override
         public void L(int playbackState) {

         }

         @Override
         public void O(boolean shuffleModeEnabled) {

         }

         @Override
         public void H(f5.c_2 metadata) {

         }

         @Override
         public void N(m2_2 playbackParameters) {

         }

         @Override
         public void p0(boolean isPlaying) {

         }

         @Override
         public void d0(int repeatMode) {

         }

         @Override
         public void V(boolean playWhenReady) {

         }

         @Override
         public void Z(int reason, boolean playWhenReady) {

         }

         @Override
         public void m0(p_2 metadata) {

         }

         @Override
         public void a0(int reason) {

         }

         @Override
         public void Y(int reason, s3.o2_2.d_2 oldPosition, s3.o2_2.d_2 newPosition) {

         }

         @Override
         public void k0(p_2 deviceInfo) {

         }

         @Override
         public void i0(int volume, boolean muted) {

         }

         @Override
         public void x() {

         }

         @Override
         public void y() {

         }

         @Override
         public void m() {

         }
         @Override
         public void b(v_2 cues) {

         }

         @Override
         public void l0(int width, int height) {

         }


         @Override
         public void u(l4.a_2 metadata) {

         }

         @Override
         public void Q(int type, boolean enabled) {

         }

         @Override
         public void R(int state) {

         }
	
			@Override
			public void h0(List metadata) {

			}	
			
			@Override
         public void T(j1_2 mediaItem, int reason) {

         }
	
        @Override
         public void M(n1_2 error) {

         }

				@Override
				public void j0(s3.o_2 deviceInfo) {

				}

         @Override
         public void o0(w_2 parameters) {

         }

         @Override
         public void W(s3.o2_2.a_2 availableCommands) {

         }

         @Override
         public void X(
				 s3.o2_2.b_2 events) {

         }

 });
	} catch(Exception error) {
    Toast.makeText(context, "error!", Toast.LENGTH_LONG).show();
    Log.d("yyyy", error.getMessage());
  }
}

/**
 * These are the default watermark divisors, overwritten by the "isLogo" extra when it is present.
 */
public boolean hasWatermark = false;
public float logoWidthRatio = 9.4f;
public float logoHeightRatio = 20.5f;
public float logoRightMarginRatio = 14.5f;
public float logoTopMarginRatio = 14.5f;

/**
 * These lists run parallel, and index i in each describes the same selectable format.
 */
public ArrayList trackGroupIndexes = new ArrayList();
public ArrayList trackIndexes = new ArrayList();
public ArrayList qualityNames = new ArrayList();
public ArrayList qualityChecked = new ArrayList();
public boolean tracksReady = false;
public boolean hasQualityOptions = false;

  public int urlIndex = 0;

////////////////HTTP//////////////////////////////////

    public String[] urls;
    public r_2.a_2 httpDataSourceFactory = new r_2.a_2();
    public HlsMediaSource hlsSource;
    public t_2 httpClient;
    /**
     * Both timeouts are in milliseconds and are applied to httpDataSourceFactory before each
     * source is built.
     */
    public int connectTimeout = 8000;
    public int readTimeout = 8000;
public boolean playbackStarted = false;
public boolean hasSecondUrl = false;
public boolean switchedToSecondUrl = false;
public String secondUrl;
public boolean serversRequested = false;
////////////////////////
//////Quality!
/////////////////////////

public QualityDialog.Builder qualityDialogBuilder;
/**
 * Before tracks are ready, this only shows a wait message. Once ready with fewer than two formats,
 * it does nothing.
 */
public void selectQuality(View view) {
    if(tracksReady) {
        if(hasQualityOptions) {
        qualityDialogBuilder = new QualityDialog.Builder(this);
            qualityDialogBuilder.setTitle("جودات المشاهدة:");
            for(int i = 0; i < trackIndexes.size(); i++) {
                // qualityChecked decides whether each entry shows the checked or the unchecked
                // icon.
                qualityDialogBuilder.addItem(i, (CharSequence) qualityNames.get(i), ((boolean)qualityChecked.get(i) ? context.getDrawable(com.mellenex.tv2.R.drawable.check_qua) :
                    context.getDrawable(R.drawable.unchecked_qua)), true);
            }

   		qualityDialogBuilder.dialog.show();
   		// The callback is attached after show(), so it is in place only once the dialog is already
   		// visible.
   		qualityDialogBuilder.dialog.callback = new QualityCallback(this);
      }} else {
    Toast.makeText(context, "الرجاء الانتظار..", Toast.LENGTH_SHORT).show();
   }
  }
/**
 * Keeps a single checked entry as it is. All checked or several checked resets every entry to
 * unchecked. For example, [true, true, false] has two checked and becomes [false, false, false],
 * while [false, true] is kept. An empty list counts as all checked and is rebuilt with one false
 * per trackIndexes entry.
 */
public final void resetQualitySelection() {
	  boolean allChecked = true;
	  int checkedCount = 0;
	  for(int i = 0; i < qualityChecked.size(); i++) {
		  if ((((boolean)qualityChecked.get(i)) == false)) {
			  allChecked = false;
		  }
		  if ((((boolean)qualityChecked.get(i)) == true)) {
			  checkedCount++;
		  }
	  }
	  if(allChecked || checkedCount > 1) {
		  qualityChecked = new ArrayList();
		  for(int u = 0; u < trackIndexes.size(); u++) {
			  qualityChecked.add(false);
		  }
	  }
  }
  //////Start Servers///////////
  public void OpenServers(View view) {
	  // This is set even when there is no second url, so the automatic switch on failure is
	  // disabled after this button is pressed.
	  switchedToSecondUrl = true;
	  if(hasSecondUrl) {
		  // While set, each state 3 in the listeners calls player.a(). onResume clears it when
		  // this activity comes back.
		  serversRequested = true;
      Intent intent2 = new Intent(context, Player2.class);
      Bundle mBundle2 = new Bundle();
      mBundle2.putString("url2", secondUrl);
      intent2.putExtras(mBundle2);
      startActivity(intent2);
              overridePendingTransition(0, 0);
	  }
	  }
	////Fit Screen////  
	
// resize modes: fill, fit
public int[] resizeModes = {3, 0};
public int resizeModeIndex = 0;
    public void fitScreen(View view) {
    cycleResizeMode();
    }

    @Override
    public final void onPause() {
      super.onPause();
      if (player != null) {
        // player.a() is called here only when player.D() reports true. onResume calls player.f()
        // only when it reports false.
        if (player.D()) {
          player.a();
        }}
    }
    @Override
    public final void onResume() {
      super.onResume();
     if (player != null) {
        if (!player.D()) {
          player.f();
        }}
    if(serversRequested) {
      serversRequested = false;
    }
    }

 public boolean landscape = true;

    public void rotaionScreen(View view) {
    try {
        // Portrait clears the channel label and switches the fill mode 3 to fit. Going back to
        // landscape restores the label and the fill mode.
        if(landscape) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          landscape = false;

            channelNameView.setText("");

// Toggling only from the expected mode keeps resizeModeIndex in step with the view: 3 goes to 0
// here, and 0 goes back to 3 below.
if(playerView.getResizeMode() == 3)
    cycleResizeMode();

        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
          landscape = true;

            channelNameView.setText(channelName);

          if(playerView.getResizeMode() == 0)
              cycleResizeMode();
        }
    } catch (Exception even) {
      
    }
    }

    public final void cycleResizeMode() {
        if (playerView != null) {
            // With two modes the index alternates 0, 1, 0. The range check also resets any
            // out-of-range value to 0.
            resizeModeIndex = (resizeModeIndex + 1);
            if (resizeModeIndex < 0 || resizeModeIndex >= resizeModes.length) {
                resizeModeIndex = 0;
            }
            playerView.setResizeMode(resizeModes[resizeModeIndex]);
        }
    }

}
