/*
 * Runs a full-screen video activity that takes its stream settings from the launching intent's
 * extras and builds one ExoPlayer. It picks how to load the url: a DASH source or a plain media
 * item for .mpd and .mp4 links, an HLS source over a configurable HTTP stack for other streams,
 * and a progressive source for films. Player listeners drive the fallback chain: first the next
 * comma-separated url, then a hand-off of the url2 extra to Player2, guarded by
 * switchedToSecondUrl. A tracks listener fills parallel lists once, and selectQuality and
 * resetQualitySelection read them. The exit paths release the player and empty the OkHttp
 * connection pool.
 */
package com.mellenex.tv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.HeaderInterceptor;
import app.callbacks.PlayerClientProvider;
import app.callbacks.PlayerControlsVisibilityListener;
import app.callbacks.PlayerHeaderProvider;
import app.callbacks.PlayerItemClickListener;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;


import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import tasks.ServersHintTask;

public class Player extends AppCompatActivity {
	/**
	 * Points at the activity itself, so the anonymous listeners can pass the outer Context to
	 * Intent and Toast calls.
	 */
	public Player context = this;
	public ExoPlayer player;
	public StyledPlayerView playerView;
	public TextView channelNameView;
	/**
	 * channelName keeps the text so rotaionScreen can restore it after portrait mode has cleared
	 * the view.
	 */
	public boolean hasChannelName = false;
	public String channelName = "";
	public ImageView exitButton, fitButton, rotationButton;
	public LinearLayout qualityButton, serversButton;
  public RelativeLayout watermarkSpace;
  public RelativeLayout watermark;
		
		/**
		 * Releases the player first, then evicts idle connections from httpClient, which is
		 * non-null only when a proxy path built it. Any failure while evicting is ignored, so
		 * finish() is still reached.
		 */
		public void Exit(View view) {
			if(player != null) {
				player.release();	
				player = null;
			}
			if(httpClient != null) {
				try {
				httpClient.connectionPool().evictAll();
				} catch (Exception even) {}
				httpClient = null;
				hlsSource = null;
			}
			Player.this.finish();
		}

/**
 * Does the same cleanup as Exit before the default back handling, so the stream stops even while
 * the closing transition runs.
 */
@Override
  public final void onBackPressed() {
    if(player != null) {
			player.release();	
			player = null;
      hlsSource = null;
    }
    if(httpClient != null) {
			try {
			httpClient.connectionPool().evictAll();
			} catch (Exception even) {}
			httpClient = null;
      hlsSource = null;
		}
Player.this.finish();
super.onBackPressed();
  }

/**
 * Repeats the release for destruction by the system; the fields are nulled, so an earlier Exit or
 * back press leaves nothing to release here.
 */
@Override
  public final void onDestroy() {
    if(player != null) {
			player.release();	
			player = null;
    }
    if(httpClient != null) {
			try {
			httpClient.connectionPool().evictAll();
			} catch (Exception even) {}
			httpClient = null;
      hlsSource = null;
		}
Player.this.finish();
super.onDestroy();
  }

	    /**
	     * Shared by the first HLS source and by every fallback source that the listener builds for
	     * the next url.
	     */
	    public DefaultHlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory();
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
      // Any exception while hiding the system bars is caught, so the layout and player setup below
      // still run.
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_FULLSCREEN);
			WindowInsetsController windowInsetsController = getWindow().getInsetsController();
			if (windowInsetsController != null) {
				windowInsetsController.hide(WindowInsets.Type.systemBars());
				windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			}
		} catch (Exception even) {}
		setContentView(com.mellenex.tv2.R.layout.activity_player);

    // Keeps the display awake for as long as this window is shown, since playback alone does not
    // stop the screen timeout.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
    playerView = findViewById(com.mellenex.tv2.R.id.player_video);
		channelNameView = findViewById(com.mellenex.tv2.R.id.cha_name);
		exitButton = findViewById(com.mellenex.tv2.R.id.exit_buttun);
		fitButton = findViewById(com.mellenex.tv2.R.id.fit_buttun);
		rotationButton = findViewById(com.mellenex.tv2.R.id.rotaion_buttun);
		qualityButton = findViewById(com.mellenex.tv2.R.id.qualityButton);
		serversButton = findViewById(com.mellenex.tv2.R.id.serversButton);
		
		// With no extras, bundle is null and the first getString throws; the outer catch then
		// shows the error toast and nothing plays.
		Bundle bundle = getIntent().getExtras();
		try {										

      // Any isUnknown value forwards url to Player2 as url2. finish() only schedules the close, so
      // the setup below still runs, and switchedToSecondUrl is set first so this instance's
      // STATE_IDLE handlers do not start Player2 a second time.
      if(!bundle.getString("isUnknown", "none").equals("none")) {
        switchedToSecondUrl = true;
				Intent intent2 = new Intent(context, Player2.class);
    Bundle mBundle2 = new Bundle();
    mBundle2.putString("url2", bundle.getString("url"));
		mBundle2.putString("isUnknown", "1");
		intent2.putExtras(mBundle2);
		startActivity(intent2);
		Player.this.overridePendingTransition(0, 0);
		Player.this.finish();
	}						
				
      // The isFoofoo extra takes the same hand-off, with its own marker in place of isUnknown.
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

        // isLogo holds four ratios separated by ",,", in the order width, height, right margin,
        // top margin, for example "9.4,,20.5,,14.5,,14.5". Fewer than four parts, or a non-number,
        // throws into the outer catch. The player controls are turned off whenever a watermark is
        // used.
        if(!bundle.getString("isLogo", "none").equals("none")) {
          hasWatermark = true;
          playerView.setUseController(false);
          String[] logoParts = bundle.getString("isLogo").split(",,");
          logoWidthRatio = Float.parseFloat(logoParts[0]);
          logoHeightRatio = Float.parseFloat(logoParts[1]);
          logoRightMarginRatio = Float.parseFloat(logoParts[2]);
          logoTopMarginRatio = Float.parseFloat(logoParts[3]);

          watermarkSpace = findViewById(R.id.watermark_space);
          watermark = findViewById(R.id.watermark);
        }

// url2 is taken only when it is present and is not the literal text "none" or "null"; an absent
// key returns "none" and fails the first test.
if(!bundle.getString("url2", "none").equals("none") && !bundle.getString("url2", "null").equals("null")) {
	secondUrl = bundle.getString("url2");
	hasSecondUrl = true;
	serversButton.setVisibility(View.VISIBLE);
}

ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
player = playerBuilder.build();
     playerView.setShowNextButton(false);
      playerView.setShowPreviousButton(false);
      // Mode 3 is ExoPlayer's fill mode, which matches resizeModes[0], so the first fit press
      // moves to index 1 (mode 0, fit).
      playerView.setResizeMode(3);
      playerView.setPlayer(player);


	// Example: with isFilm absent, any url takes this streaming branch; with isFilm set,
	// ".../a.mp4" goes to the progressive film branch below, while ".../a.m3u8" still comes here.
	if ((bundle.getString("isFilm","none").equals("none") || bundle.getString("url").contains(".m3u8") || bundle.getString("url").contains(".mpd"))) {


        // .mpd is tested first, so a url that contains both .mpd and .mp4 is loaded as DASH; urls
        // with neither go to the HLS branch.
        if (bundle.getString("url").contains(".mp4") || bundle.getString("url").contains(".mpd")) {
			if(bundle.getString("url").contains(".mpd")) {
        // The DASH source gets a fresh default HTTP factory, so the user, header and proxy extras
        // play no part on this path.
        final DefaultHttpDataSource.Factory httpDataSourceFactory2 = new DefaultHttpDataSource.Factory();

				final DashMediaSource.Factory dashSourceFactory =
					new DashMediaSource.Factory(httpDataSourceFactory2);

				String dashUrl = bundle.getString("url");
				MediaItem.Builder dashItemBuilder = new MediaItem.Builder();
				dashItemBuilder.setUri(dashUrl != null ? Uri.parse(dashUrl) : null);
				DashMediaSource dashSource =
        dashSourceFactory.createMediaSource(dashItemBuilder.build());
       player.setMediaSource(dashSource);
				player.prepare();
			} else {
				String fileUrl = bundle.getString("url");
				MediaItem.Builder fileItemBuilder = new MediaItem.Builder();
				fileItemBuilder.setUri(fileUrl != null ? Uri.parse(fileUrl) : null);
				MediaItem fileItem = fileItemBuilder.build();
				// The file item goes through the player's built-in media source factory, with no
				// custom data source.
				player.setMediaItem(fileItem);
				player.seekToDefaultPosition();
        player.prepare();
			}
          player.setPlayWhenReady(true);

			// Listener for the direct DASH/file path. There is no url list here, so STATE_IDLE goes
			// straight to the second-url fallback.
			player.addListener(new com.google.android.exoplayer2.Player.Listener() {
				@Override
				public void onRenderedFirstFrame() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
				}
				@Override
				public void onPlaybackStateChanged(int state) {
					// While the servers screen was requested, reaching STATE_READY pauses this
					// player.
					if (state == ExoPlayer.STATE_READY) {
						if(serversRequested) {
							player.pause();
						}
					}
					// This path has no url list to retry. Setting tracksReady lets selectQuality
					// stop answering with the wait toast.
					if(state == ExoPlayer.STATE_IDLE) {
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
        public void onSurfaceSizeChanged(
          int x, int y) {
          // Without a logo the overlay views were never looked up, so the method returns before
          // touching them.
          if (!hasWatermark) return;
          RelativeLayout.LayoutParams lpi = (RelativeLayout.LayoutParams) watermarkSpace.getLayoutParams();
          RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) watermark.getLayoutParams();

          lpi.width = x;
          lpi.height = y;
            watermarkSpace.setLayoutParams(lpi);
          watermarkSpace.requestLayout();

// Example: a 1920x1080 surface with the ratios 9.4, 20.5, 14.5 and 14.5 gives a 204x52 logo with a
// right margin of 132 and a top margin of 74, each value truncated by the int cast.
lp2.width = (int) (x / logoWidthRatio);
lp2.height = (int) (y / logoHeightRatio);
             watermark.setLayoutParams(lp2);
             lp2.rightMargin = (int) (x / logoRightMarginRatio);
            lp2.topMargin = (int) (y / logoTopMarginRatio);
              watermark.setLayoutParams(lp2);
              watermark.requestLayout();

        }




























 
			});
        } else {
					// The user agent is set only when the "user" extra is non-empty; both timeouts
					// (8000 ms) are set either way, and redirects may switch between http and
					// https.
					if(!bundle.getString("user", "none").equals("none") && !bundle.getString("user", "").equals("")) {
              httpDataSourceFactory.setUserAgent(bundle.getString("user"));
              httpDataSourceFactory.setConnectTimeoutMs(connectTimeout);
              httpDataSourceFactory.setReadTimeoutMs(readTimeout);
              } else {
                  httpDataSourceFactory.setConnectTimeoutMs(connectTimeout);
                  httpDataSourceFactory.setReadTimeoutMs(readTimeout);
              }
              httpDataSourceFactory.setAllowCrossProtocolRedirects(true);

              DataSource.Factory dataSourceFactory;
              // With both a header and a proxy, a client is built that combines the proxy, its
              // credentials and the header interceptor. A header alone uses
              // PlayerHeaderProvider.
              if(!bundle.getString("header", "none").equals("none") && !bundle.getString("header", "").equals("")) {
                if(!bundle.getString("proxy", "none").equals("none") && !bundle.getString("proxy", "").equals("")) {
                  // The proxy extra is read as comma-separated fields, for example
                  // "host,3128,user,pass": field 0 is the host and field 1 the port. The
                  // authenticator reads fields 2 and 3.
                  ProxyAuthenticator proxySettings = new ProxyAuthenticator(bundle);

                  HeaderInterceptor headerSettings = new HeaderInterceptor(bundle);

                  OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                  // A port that is not a number throws NumberFormatException into the outer catch,
                  // and nothing plays.
                  Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(bundle.getString("proxy").split(",")[0], Integer.parseInt(bundle.getString("proxy").split(",")[1])));
                  clientBuilder.proxy(proxy);
                  clientBuilder.proxyAuthenticator(proxySettings);
                  // Keeps at most 5 idle connections, each for 1 minute; the exit paths evict
                  // them.
                  clientBuilder.connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES));

clientBuilder.addInterceptor(headerSettings);


httpClient = clientBuilder.build();

 dataSourceFactory = new OkHttpDataSource.Factory(httpClient);
                } else {
                   // Header without proxy: the whole data source comes from PlayerHeaderProvider,
                   // built from the activity and the extras.
                   dataSourceFactory = new PlayerHeaderProvider(context, bundle);
                  }
              } else {
                if(!bundle.getString("proxy", "none").equals("none") && !bundle.getString("proxy", "").equals("")) {
                  // Proxy without header: the same proxy setup as above, with
                  // ProxyAuthenticatorAlt and no header interceptor.
                  ProxyAuthenticatorAlt proxy2Settings = new ProxyAuthenticatorAlt(bundle);


                  OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                  Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(bundle.getString("proxy").split(",")[0], Integer.parseInt(bundle.getString("proxy").split(",")[1])));
                  clientBuilder.proxy(proxy);
                  clientBuilder.proxyAuthenticator(proxy2Settings);
                  clientBuilder.connectionPool(new ConnectionPool(5, 1L, TimeUnit.MINUTES));

httpClient = clientBuilder.build();

 dataSourceFactory = new OkHttpDataSource.Factory(httpClient);
                } else {
                   dataSourceFactory = new PlayerClientProvider(context);
                  }

              }

    // The assignment also keeps the split list in urls for the fallback listener; with "a,b" and
    // urlIndex 0 the first source is "a".
    String mediaUrl = (urls = bundle.getString("url").split(","))[urlIndex];
    MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
    mediaItemBuilder.setUri(mediaUrl != null ? Uri.parse(mediaUrl) : null);
    MediaItem mediaItem = mediaItemBuilder.build();

    HlsMediaSource.Factory sourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
    // The extractor factory falls back to the default when extractorFactory is null. The field is set at
    // declaration, so the fallback is used only if the field is later cleared.
    sourceFactory.setExtractorFactory(extractorFactory == null ? HlsExtractorFactory.DEFAULT : extractorFactory);
    // Chunkless preparation lets the HLS source prepare from the playlist attributes without first
    // loading media chunks.
    sourceFactory.setAllowChunklessPreparation(true);

    hlsSource = sourceFactory.createMediaSource(mediaItem);

	player.setMediaSource(hlsSource);
        player.setPlayWhenReady(true);
          player.seekToDefaultPosition();
          player.prepare();
			player.addListener(new com.google.android.exoplayer2.Player.Listener() {
				@Override
				public void onPlaybackStateChanged(int state) {
					if (state == ExoPlayer.STATE_READY) {
						// Once set, playbackStarted makes every later STATE_IDLE restart the current
						// source instead of advancing to the next url.
						if(!playbackStarted) {
							// Stays true for the rest of this activity, whichever url first
							// reached STATE_READY.
							playbackStarted = true;
						}
						if(serversRequested) {
							player.pause();
						}
						if(hasWatermark)
              watermarkSpace.setVisibility(View.VISIBLE);
					} else {
					// After playback has started, STATE_IDLE reloads the same source. This branch
					// never reaches the url list or the second-url switch.
					if (state == ExoPlayer.STATE_IDLE && playbackStarted) {
							player.prepare();
              player.setPlayWhenReady(true);
						} else {
							// States other than STATE_IDLE and STATE_READY are ignored without refreshing the view.
							if (state != ExoPlayer.STATE_IDLE)
							  return;

							// The watermark is hidden while a failed url is replaced, and shown
							// again on the next STATE_READY or first frame.
							if(hasWatermark)
              watermarkSpace.setVisibility(View.GONE);

								// try the next comma-separated url before giving up
								boolean hasNextSource = urls.length > 1 && ++urlIndex < urls.length;
								// Example: url "a,b". The first failure raises urlIndex to 1 and
								// loads "b"; a second failure raises it to 2, which is not below
								// 2, so the code gives up. With a single url, the length test
								// fails first and urlIndex stays 0.
								if (hasNextSource) {
										MediaItem.Builder mediaItemBuilder2 = new MediaItem.Builder();
										String nextUrl = urls[urlIndex];
										mediaItemBuilder2.setUri(nextUrl == null ? null : Uri.parse(nextUrl));
										MediaItem mediaItem2 = mediaItemBuilder2.build();
										// A new factory over the same dataSourceFactory, so the
										// user agent, header and proxy settings carry over to each
										// fallback url.
										HlsMediaSource.Factory sourceFactory2 = new HlsMediaSource.Factory(dataSourceFactory);
										sourceFactory2.setExtractorFactory(extractorFactory == null ? HlsExtractorFactory.DEFAULT : extractorFactory);
										sourceFactory2.setAllowChunklessPreparation(true);
    								hlsSource = sourceFactory2.createMediaSource(mediaItem2);
		player.setMediaSource(hlsSource);
			          player.setPlayWhenReady(true);
			            player.seekToDefaultPosition();
			            player.prepare();
			} else {
				// All urls have failed: quality selection is disabled, and tracksReady ends the
				// wait toast in selectQuality.
				qualityButton.setVisibility(View.GONE);
          hasQualityOptions = false;
						tracksReady = true;
    // Hands url2 over to Player2 only once; the flag also stays set after a servers press.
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
				// The early return skips playerView.hideController() after giving up on all urls.
				return;
			}
						}
					  								
  // Reached on STATE_READY and after a restart on STATE_IDLE.
  playerView.hideController();
					}
				}

			@Override
      public void onSurfaceSizeChanged(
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
      public void onRenderedFirstFrame() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
      }




























			});
        }

				} else {
					// The film branch sets the user agent and timeouts with the same rules as the
					// streaming branch.
					if(!bundle.getString("user", "none").equals("none") && !bundle.getString("user", "").equals("")) {
   		   	  httpDataSourceFactory.setUserAgent(bundle.getString("user"));
              httpDataSourceFactory.setConnectTimeoutMs(connectTimeout);
              httpDataSourceFactory.setReadTimeoutMs(readTimeout);
              } else {
                  httpDataSourceFactory.setConnectTimeoutMs(connectTimeout);
                  httpDataSourceFactory.setReadTimeoutMs(readTimeout);
              }
              httpDataSourceFactory.setAllowCrossProtocolRedirects(true);

                    // A non-empty "header" extra selects PlayerHeaderProvider. A missing or
                    // empty one selects PlayerClientProvider. There is no proxy handling on this
                    // path.
                    DataSource.Factory dataSourceFactory =! bundle.getString("header", "none").equals("none") && !bundle.getString("header", "").equals("") ? new PlayerHeaderProvider(context, bundle) : new PlayerClientProvider(context);

                    String fileUrl = bundle.getString("url");
    MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
    mediaItemBuilder.setUri(fileUrl == null ? null : Uri.parse(fileUrl));
    MediaItem mediaItem = mediaItemBuilder.build();

    // A progressive source with the default extractors reads a single container file, with no
    // playlist or manifest.
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(mediaItem);

    player.setMediaSource(mediaSource);

        player.setPlayWhenReady(true);
          player.prepare();

          // The delayed ServersHintTask is scheduled on only the first two film launches across app
          // runs. The stored counter goes 0 and then 1, and once it reaches 2 the task is never
          // scheduled again.
          SharedPreferences sharedPrefs = getSharedPreferences(
          "app", MODE_PRIVATE);
        int timesshowServ = sharedPrefs.getInt
          ("beforeShowWait", 0);
        if(timesshowServ < 2) {
        // The task receives 1 and this activity and runs 2500 ms later on the thread that created
        // the Handler, here the main thread.
        new Handler().postDelayed(new ServersHintTask(1, this), 2500);

        SharedPreferences.Editor editor = sharedPrefs.edit();
          editor.putInt("beforeShowWait", timesshowServ + 1);
          editor.apply();
      }

        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
          @Override
          public void onRenderedFirstFrame() {
          if(hasWatermark)
          watermarkSpace.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
          if (state == ExoPlayer.STATE_READY) {
            if(serversRequested) {
              player.pause();
            }
          }
          // As on the direct path, there is no url list here: STATE_IDLE disables quality
          // selection and then tries url2 once.
          if(state == ExoPlayer.STATE_IDLE) {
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
      public void onSurfaceSizeChanged(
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




























     
        });
		}

	

	
    // The listener receives the activity, so it can reach the views and fields above when the
    // controls show or hide.
    playerView.setControllerVisibilityListener(new PlayerControlsVisibilityListener(this));



    // A channel name is shown and stored only when the extra is non-empty; otherwise
    // hasChannelName stays false.
    if(!bundle.getString("cha_name", "none").equals("none") && !bundle.getString("cha_name", "").equals("")) {
		channelName = bundle.getString("cha_name", "");
    channelNameView.setText(bundle.getString("cha_name", ""));
		hasChannelName = true;
							}


    // playerView.hideController() is called once, 1000 ms after setup.
    new Handler().postDelayed(new Runnable() {
    @Override
    public void run() {

      playerView.hideController();
      

    }
}, 1000);

      // Gathers the video renditions for the quality dialog. tracksReady is set before the scan,
      // so only the first tracks change is read, and a failure that already set the flag skips the
      // scan.
      player.addListener(new com.google.android.exoplayer2.Player.Listener() {
          @Override
          public void onTracksChanged(Tracks tracks) {
              try {
                  if (!tracksReady) {
                      tracksReady = true;

                      for (int i = 0; i < tracks.getGroups().size(); i++) {
                          for (int o = 0; o < tracks.getGroups().get(i).length; o++) {
                              // -1 is ExoPlayer's marker for an unknown size, so audio and text
                              // tracks without a width or height are skipped, as are tracks with
                              // no MIME type.
                              if (tracks.getGroups().get(i).getTrackFormat(o).width == -1 || tracks.getGroups().get(i).getTrackFormat(o).height == -1 || tracks.getGroups().get(i).getTrackFormat(o).sampleMimeType == null)
                                continue;
                              try {
                                if(tracks.getGroups().get(i).getTrackFormat(o).sampleMimeType.equals("application"))
                                  continue;
                              // The four lists grow together, so index n in each describes the
                              // same rendition.
                              trackGroupIndexes.add(tracks.getGroups().get(i).getMediaTrackGroup());
                              trackIndexes.add(o);
                              // The label tier comes from the height: up to 300 gets the first
                              // label, 301 to 600 the medium label, 601 to 900 the high label, and
                              // above 900 the FHD label. Example: 1280x720 gets the high label
                              // followed by "1280x720".
                              qualityNames.add((tracks.getGroups().get(i).getTrackFormat(o).height <= 300 ? "جودة ضعيفة " : (tracks.getGroups().get(i).getTrackFormat(o).height > 400 && tracks.getGroups().get(i).getTrackFormat(o).height > 600 ? (tracks.getGroups().get(i).getTrackFormat(o).height <= 900 ? "جودة عالية " : "جودة عالية FHD ") : "جودة متوسطة "))+""+tracks.getGroups().get(i).getTrackFormat(o).width+"x"+tracks.getGroups().get(i).getTrackFormat(o).height);
                              qualityChecked.add(tracks.getGroups().get(i).isTrackSelected(o));
                              } catch (Exception even) {}

                          }
                      }
                      // Only more than one rendition is worth a choice; with zero or one the
                      // button is hidden and hasQualityOptions stays false.
                      if (trackIndexes.size() > 1) {
                          resetQualitySelection();
  hasQualityOptions = true;
                      } else {
                        qualityButton.setVisibility(View.GONE);
                        
                      }


                  }

              } catch (Exception even) {}
          }























	
			
	





 });
	} catch(Exception error) {
    // Any exception during setup ends up here, after a toast and a debug log, leaving whatever
    // part of the player was already set up.
    Toast.makeText(context, "error!", Toast.LENGTH_LONG).show();
    Log.d("yyyy", error.getMessage());
  }
}

public boolean hasWatermark = false;
public float logoWidthRatio = 9.4f;
public float logoHeightRatio = 20.5f;
public float logoRightMarginRatio = 14.5f;
public float logoTopMarginRatio = 14.5f;

/**
 * Parallel lists filled by the tracks listener: track group, track index inside it, label, and
 * whether the track was selected.
 */
public ArrayList trackGroupIndexes = new ArrayList();
public ArrayList trackIndexes = new ArrayList();
public ArrayList qualityNames = new ArrayList();
public ArrayList qualityChecked = new ArrayList();
/**
 * tracksReady means the rendition scan is finished or playback has failed; selectQuality shows the
 * wait toast until then.
 */
public boolean tracksReady = false;
public boolean hasQualityOptions = false;

  /**
   * Position in urls of the HLS source being tried; only the HLS fallback listener moves it.
   */
  public int urlIndex = 0;

////////////////HTTP//////////////////////////////////

    public String[] urls;
    /**
     * Set up in onCreate with the user agent, timeouts and redirects before a data source factory
     * is chosen.
     */
    public DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
    /**
     * Holds the current HLS source, which is replaced each time the listener moves to the next
     * url.
     */
    public HlsMediaSource hlsSource;
    /**
     * Built only on the two proxy paths; otherwise it stays null, and the exit paths skip evicting
     * it.
     */
    public OkHttpClient httpClient;
    /**
     * Connect and read timeouts in milliseconds.
     */
    public int connectTimeout = 8000;
    public int readTimeout = 8000;
/**
 * serversRequested is true from a servers press until onResume, and in the meantime each
 * STATE_READY pauses this player.
 */
public boolean playbackStarted = false;
public boolean hasSecondUrl = false;
public boolean switchedToSecondUrl = false;
public String secondUrl;
public boolean serversRequested = false;
////////////////////////
//////Quality!
/////////////////////////

public QualityDialog.QualityDialogBuilder qualityDialogBuilder;
/**
 * Three outcomes: the wait toast before the scan ends, nothing when the scan found one or no
 * rendition, or a dialog that lists every rendition.
 */
public void selectQuality(View view) {
    if(tracksReady) {
        if(hasQualityOptions) {
        qualityDialogBuilder = new QualityDialog.QualityDialogBuilder(this);
            qualityDialogBuilder.setTitle("جودات المشاهدة:");
            for(int i = 0; i < trackIndexes.size(); i++) {
                // Item id i is the shared index into the four lists, and qualityChecked picks the
                // checked or unchecked icon.
                qualityDialogBuilder.addItem(i, (CharSequence) qualityNames.get(i), ((boolean)qualityChecked.get(i) ? context.getDrawable(com.mellenex.tv2.R.drawable.check_qua) :
                    context.getDrawable(R.drawable.unchecked_qua)), true);
            }

   		qualityDialogBuilder.dialog.show();
   		// The click listener is set after show(), through the dialog field of the builder.
   		qualityDialogBuilder.dialog.itemClickListener = new PlayerItemClickListener(this);
      }} else {
    Toast.makeText(context, "الرجاء الانتظار..", Toast.LENGTH_SHORT).show();
   }
  }
/**
 * Leaves exactly one checked rendition as it is and clears every other state. Example: [true,
 * true, true] (every track selected) becomes [false, false, false], and [false, true, false]
 * stays. An empty list counts as all checked and is rebuilt empty.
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
	  // The flag is set even when there is no second url, which blocks the listeners' automatic
	  // switch from then on.
	  switchedToSecondUrl = true;
	  if(hasSecondUrl) {
		  // While set, each STATE_READY in the listeners pauses the player. onResume clears it when
		  // this activity comes back.
		  serversRequested = true;
      Intent intent2 = new Intent(context, Player2.class);
      Bundle mBundle2 = new Bundle();
      mBundle2.putString("url2", secondUrl);
      intent2.putExtras(mBundle2);
      // This activity is not finished, so it stays underneath Player2 and the back stack comes
      // back to it.
      startActivity(intent2);
              overridePendingTransition(0, 0);
	  }
	  }
	////Fit Screen////  
	
// resize modes: fill, fit
public int[] resizeModes = {3, 0};
/**
 * Index into resizeModes; 0 matches the mode 3 set in onCreate.
 */
public int resizeModeIndex = 0;
    public void fitScreen(View view) {
    cycleResizeMode();
    }

    @Override
    public final void onPause() {
      super.onPause();
      if (player != null) {
        // pause() is called here only when player.isPlaying() reports true. onResume calls play()
        // only when it reports false.
        if (player.isPlaying()) {
          player.pause();
        }}
    }
    @Override
    public final void onResume() {
      super.onResume();
     if (player != null) {
        if (!player.isPlaying()) {
          player.play();
        }}
    if(serversRequested) {
      serversRequested = false;
    }
    }

 public boolean landscape = true;

    /**
     * Portrait clears the channel name and, if the mode is fill (3), switches it to fit; landscape
     * restores the name and switches a fit (0) mode back to fill. Any exception is ignored.
     */
    public void rotaionScreen(View view) {
    try {
        if(landscape) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          landscape = false;

            channelNameView.setText("");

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

    /**
     * Example: index 1 becomes 2, which is out of range, so it wraps to 0 and sets mode 3; index 0
     * becomes 1 and sets mode 0.
     */
    public final void cycleResizeMode() {
        if (playerView != null) {
            resizeModeIndex = (resizeModeIndex + 1);
            if (resizeModeIndex < 0 || resizeModeIndex >= resizeModes.length) {
                resizeModeIndex = 0;
            }
            playerView.setResizeMode(resizeModes[resizeModeIndex]);
        }
    }

}
