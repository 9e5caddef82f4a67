/*
 * Full-screen player that loads one of up to ten video source URLs into a WebView and lets the
 * user switch between them with server buttons. onCreate reads the intent extras: a
 * comma-separated "url2" list and the two flags "isUnknown" and "isFoofoo", which decide how
 * selectServer builds each request. setServerUrls shows one button per URL, reorders the list by
 * host keyword, then selects slot 0. selectServer highlights the chosen button, starts an 8-second
 * timeout and either loads the URL with custom headers or wraps it in an iframe page. The
 * WebViewClient cancels the timeout when a page finishes, and onDestroy and onBackPressed destroy
 * and null the WebView.
 */
package com.mellenex.tv2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.callbacks.HideViewRunnable;
import app.callbacks.PlayerTouchListener;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.callbacks.ActionRunnable;

public class Player2 extends AppCompatActivity {

    public Player2 self = this;
    public WebView webView;
    public ProgressBar progressBar;
    public RelativeLayout serversSpace;
    /**
     * Index into urls of the server now loaded; the press_sN handlers compare against it to skip
     * reloading the same server.
     */
    public int currentIndex = 0;
    /**
     * Slot 0 is selected first, which is why setServerUrls moves preferred hosts to the front of
     * the list.
     */
    public final static int defaultIndex = 0;

    public boolean isUnknownMode = false;
    public boolean isFoofooMode = false;
    /**
     * -1 means no key chosen yet. One key is picked at random on the first Foofoo load and kept
     * for every later load in this activity.
     */
    public int randomServerIndex = -1;

    /**
     * Encoded values; in Foofoo mode one of them is passed through Raisia.cipher.decrypt to form
     * the X-Requested-With header.
     */
    public String[] keys = {
            "CFIP+2yBVikauVeloT3USFBd5IFgMBrj3EKnoIzM6mc=", "1o/jzIOXTH+eoQaRcng2pcapMlUuKWosr4T+FARlyAA=", "/iHuLVu4+cnpaU+sOIdMuCnHpsb8yD0a1nvvxcdZYjE=","os9GOrD+jutNuYWfIDiKy4TEgBVB9nv2wZ6g8RHTbuo=", };
    /**
     * Replaced with a new map on every header-based load; the iframe path leaves it as it was.
     */
    public HashMap headers = new HashMap<>();

    /**
     * Both handlers are created during construction on the main thread, so their runnables run
     * there too.
     */
    public Handler timeoutHandler = new Handler();
    /**
     * Posted 8 seconds after each selection and removed when a page finishes loading.
     */
    public HideViewRunnable timeoutTask = new HideViewRunnable(this);
    public Handler hideHandler = new Handler();
    /**
     * Cancelled and posted again 3.5 seconds after every selection, so only the newest schedule
     * runs.
     */
    public ActionRunnable hideTask = new ActionRunnable(this, 2);

    /**
     * urls and serverViews stay parallel: entry i of urls is loaded when button i is pressed, even
     * after urls is reordered.
     */
    public ArrayList urls = new ArrayList(); // this contains the urls
    public ArrayList serverViews = new ArrayList(); // this contains the  servers buttons views

    /**
     * "video_space" is replaced with the HTML-encoded server URL. The sandbox allows scripts only,
     * so the framed page runs but cannot open popups or navigate the WebView itself.
     */
    public String pageTemplate = "<html>\n" +
            "<head>\n" +
            "  <title>video player</title>\n" +
            "  <meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "\n" +
            "  <div><iframe class=\"con_frame\\\" style=\"background-color:#000000\" src=\"video_space\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen=\"\" sandbox=\"allow-scripts\" width=\"100%\" height=\"100%\" frameborder=\"0\"></iframe>\n" +
            "  </div>\n" +
            "\n" +
            "</body>\n" +
            "\n" +
            "</html>";

    /**
     * Ten ids cap the server count: for an eleventh URL, serverButtonIds[10] throws, and
     * setServerUrls skips it.
     */
    public int[] serverButtonIds = {
            R.id.server_1, R.id.server_2, R.id.server_3,
            R.id.server_4, R.id.server_5, R.id.server_6,
            R.id.server_7, R.id.server_8, R.id.server_9,
            R.id.server_10};

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Hides the status bar the legacy way, then, where an insets controller exists, hides
            // all system bars and lets a swipe reveal them briefly. Exceptions here are swallowed
            // so the screen still opens.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } catch (Exception e) {
        } // setup full screen

        setContentView(R.layout.activity_player2);

        // Keeps the display awake while a video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress);
        serversSpace = findViewById(R.id.servers_space);

        // getExtras() returns null when the intent has no extras. The NullPointerException that
        // follows is caught below and shown as an error toast.
        BaseBundle extras = getIntent().getExtras();

        try {
            // Any value other than the default "none" turns a mode on. The two checks are
            // independent, but selectServer gives isUnknownMode precedence if both are set.
            if (!extras.getString("isUnknown", "none").equals("none")){isUnknownMode= true;}
            // The view stays invisible until the delayed script in onPageCommitVisible makes it
            // visible.
            if (!extras.getString("isFoofoo", "none").equals("none")){isFoofooMode= true; webView.setVisibility(View.INVISIBLE);}

            // The list must be present and must not be the literal text "null"; otherwise only an
            // error toast is shown.
            if (!extras.getString("url2", "none").equals("none") && !extras.getString("url2", "none").equals("null")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // Alpha 1 out of 255 gives an almost fully transparent black background.
                webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
                webView.setOnTouchListener(new PlayerTouchListener(this));

                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public final void onPageCommitVisible(final WebView w, String url) {
                        if (isFoofooMode) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run () {
                                    // Each statement throws if its element is missing, which stops
                                    // the rest of the function. For example, if there is no 'ads'
                                    // element, none of the later hiding or height changes happen.
                                    w.loadUrl("javascript:(function() { " +
                                            "document.getElementsByTagName('header')[0].style.display='none'; " +
                                            "document.getElementById('ads').style.display='none'; " +
                                            "document.getElementsByClassName('oui9share')[0].style.display='none'; " +
                                            "document.getElementsByTagName('footer')[0].style.display='none'; " +
                                            "document.getElementById('ALERT').style.display='none'; " +
                                            "document.getElementsByClassName('AR-Ddisc1')[0].parentElement.style.display='none'; " +
                                            "document.getElementsByClassName('AR-Hdisc')[0].parentElement.style.display='none'; " +

                                            "document.getElementsByTagName('html')[0].style.height = '100%';   document.getElementById('content').style.height = '100%';   document.getElementsByClassName('oui9Channel')[0].style.height = '100%';   document.getElementsByTagName('main')[0].style.height = '100%';   document.getElementById('ch').style.height = '100%';   document.getElementById('videohtml5').style.height = '100%';   const frames = document.getElementsByTagName('iframe');\n" +
                                            "for(var i=0; i<frames.length; i++){\n" +
                                            "    frames[i].style.height = '100%'; \n" +
                                            "} \n" +
                                            "})()");
                                    // the activity may have been closed in the meantime
                                    if (webView != null) {
                                        // The view is revealed even when the injected script
                                        // failed part way.
                                        webView.setVisibility(View.VISIBLE);
                                    }
                                }}, 2000L);

                       }
                    }

                    @Override
                    public final void onPageFinished(WebView webView2, String finishedUrl) {
                        // removeCallbacks drops every pending copy of timeoutTask, including ones
                        // posted by earlier selections.
                        timeoutHandler.removeCallbacks(timeoutTask); // stop the time out handler
                        progressBar.setVisibility(View.GONE);// hide progress bar
                    }
                        @Override
                        public final void onReceivedHttpError (WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        try {
                            if (!request.getUrl().getPath().contains("/iframe/") && (!request.getUrl().getPath().contains("embed-") || errorResponse.getStatusCode() != 404)) {
                                errorResponse.getStatusCode();
                            }
                        } catch (Exception i) {
                        }
                    }

                    @Override
                    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Log.d("yyyy", "----------shouldOverrideUrlLoading------------");
                        try {
                            // Blocks navigation when the first label of the requested host differs
                            // from that of the current server URL. For example, with a current
                            // host of uqload.com, the label is "uqload"; a request to
                            // cdn.uqload.io has the label "cdn", so it returns true and the
                            // WebView does not load it. A malformed URL or null host returns
                            // false, and the WebView loads it normally.
                            return !(new URL((String) urls.get(currentIndex)).getHost().split("\\.")[0].equals(request.getUrl().getHost().split("\\.")[0]));
                        } catch (Exception e2) {
                            return false;
                        }
                    }

                });
                // Split on commas without trimming, so each piece is used exactly as sent.
                setServerUrls(extras.getString("url2").split(","));
            } else {
                Toast.makeText(self, "error!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(self, "error!", Toast.LENGTH_LONG).show();
        } // to catch some exceptions

    }  // here we finish oncreate

    /**
     * The lists are only filled here, so this must run once before any selectServer call.
     */
    public final void setServerUrls(String[] serverArray) {
        String[] serverArray2 = serverArray;
        // If no button exists for slot i, both adds are skipped, which keeps urls and serverViews
        // the same length.
        for (int i = 0; i < serverArray2.length; i++) {
            try {
                RelativeLayout serverButton = findViewById(serverButtonIds[i]);
                serverButton.setVisibility(View.VISIBLE);
                serverViews.add(serverButton);
                urls.add(serverArray2[i]);
            } catch (Exception e) {
            }
        }
// move govad, uptostream and uqload to the front and viidshar to the end
        if (urls.size() > 2) {
            boolean govadSet = false;
            boolean uptostreamSet = false;
            int govadIndex = 0;
            while (true) {
                if (govadIndex >= urls.size()) {
                    break;
                } else if (((String) urls.get(govadIndex)).contains("govad")) {
                    String govadUrl = (String) urls.get(govadIndex);
                    String firstUrl = (String) urls.get(0);
                    if (!govadUrl.equals(firstUrl)) {
                        urls.set(0, govadUrl);
                        urls.set(govadIndex, firstUrl);
                    }
                    govadSet = true;
                    break;
                } else {
                    govadIndex++;
                }
            }
            int uptostreamIndex = 0;
            while (true) {
                if (uptostreamIndex >= urls.size()) {
                    break;
                } else if (((String) urls.get(uptostreamIndex)).contains("uptostream")) {
                    String uptostreamUrl = (String) urls.get(uptostreamIndex);
                    // The uptostream URL goes into the first slot not taken by govad: slot 1 if
                    // govad was placed, otherwise slot 0.
                    String slotUrl = !govadSet ? (String) urls.get(0) : (String) urls.get(1);
                    if (!uptostreamUrl.equals(slotUrl)) {
                        urls.set(govadSet ? 1 : 0, uptostreamUrl);
                        urls.set(uptostreamIndex, slotUrl);
                    }
                    uptostreamSet = true;
                    break;
                } else {
                    uptostreamIndex++;
                }
            }
            int uqloadIndex = 0;
            while (true) {
                if (uqloadIndex >= urls.size()) {
                    break;
                } else if (((String) urls.get(uqloadIndex)).contains("uqload")) {
                    boolean uqloadSet = false;
                    String uqloadUrl = (String) urls.get(uqloadIndex);
                    // A uqload URL moves only if it differs from this exact string, parses as a
                    // URL and the list has at least four entries.
                    if (!uqloadUrl.equals("https://uqload.com/embed-https:.html")) {
                        try {
                            new URL(uqloadUrl).getHost();
                            uqloadSet = true;
                        } catch (Exception e2) {
                        }
                    }
                    if (uqloadSet && urls.size() > 3) {
                        String currentProviderUrl = (String) urls.get(uqloadIndex);
                        // Picks the next free front slot. With govad and uptostream both placed it
                        // is 2, with only one of them placed it is 1, and with neither it is 0.
                        int changeWithIndex = govadSet ? uptostreamSet ? 2 : 1 : uptostreamSet ? 1 : 0;
                        String changeWithProviderUrl = (String) urls.get(changeWithIndex);
                        if (!currentProviderUrl.equals(changeWithProviderUrl)) {
                            urls.set(changeWithIndex, currentProviderUrl);
                            urls.set(uqloadIndex, changeWithProviderUrl);
                        }
                    }
                    break;
                } else {
                    uqloadIndex++;
                }
            }
            // Each viidshar URL not already in the last slot swaps places with the current last
            // entry.
            for (int i = 0; i < urls.size(); i++) {
                if (((String) urls.get(i)).contains("viidshar") && i != urls.size() - 1) {
                    String viidsharUrl = (String) urls.get(i);
                    String lastUrl = (String) urls.get(urls.size() - 1);
                    if (!viidsharUrl.equals(lastUrl)) {
                        urls.set(urls.size() - 1, viidsharUrl);
                        urls.set(i, lastUrl);
                    }
                }
            }
        }
        // If no button could be filled, serverViews is empty and this throws. onCreate then
        // catches the exception and shows the error toast.
        selectServer(defaultIndex);
    }


    public final void selectServer(int index) {
        currentIndex = index; // set the current url index
        // Cancelling the pending hide before posting it again stops an older schedule from hiding
        // the servers early.
        hideHandler.removeCallbacks(hideTask);serversSpace.setVisibility(View.VISIBLE);// show servers
        hideHandler.postDelayed(hideTask, 3500);// call delay to hide the servers
        // Every button gets the unselected drawable, then the chosen one gets the selected
        // drawable, so exactly one is highlighted.
        for (int i = 0; i < serverViews.size(); i++) { // for loop to unselect the current buttons
            int resId = getResources().getIdentifier("unselect_option2" , "drawable", getPackageName());
            ((RelativeLayout) serverViews.get(i)).setBackgroundResource(resId);
        } // for loop to unselect the current buttons

        ((RelativeLayout) serverViews.get(index)).setBackgroundResource(getResources().getIdentifier("select_option2", "drawable", getPackageName()));

        String newUrl = (String) urls.get(index);// get the required url
        progressBar.setVisibility(View.VISIBLE);// show progress bar
        // Posted again on every selection without removing an earlier copy; onPageFinished clears
        // them all.
        timeoutHandler.postDelayed(timeoutTask, 8000L);// set a timeout for 8 sec to load the url

        // Unknown mode loads every URL directly with only a desktop User-Agent. Otherwise
        // uptostream and uqload URLs get a User-Agent and referer, other URLs go through the
        // iframe template, and Foofoo mode sends decrypted X-Requested-With and Referer values.
        if (isUnknownMode){headers = new HashMap(); headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");}
        else if (!isFoofooMode){
            if (newUrl.contains("uptostream") || newUrl.contains("uqload")) {
                headers = new HashMap();
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
                headers.put("referer", "https://wecima.tube/");
            }
            else {
                // htmlEncode escapes quotes and angle brackets, so the URL cannot break out of the
                // src attribute. The return skips the header-based load below.
                webView.loadDataWithBaseURL((String) null, this.pageTemplate.replace("video_space", TextUtils.htmlEncode(newUrl)), "text/html", "utf-8", (String) null);// data builded with default HTML template
                return;
            }
        }else {
            headers = new HashMap();
            // The key is chosen only once, so every reload in Foofoo mode uses the same key.
            if (randomServerIndex == -1) {randomServerIndex = new Random().nextInt(keys.length);}
            headers.put("X-Requested-With",Raisia.cipher.decrypt(keys[randomServerIndex]));
            headers.put("Referer", Raisia.cipher.decrypt("iaLbpBYcXKgsDxtbczb6qTn2I39BJnce9uvOD2pYPhg=")); } // set the request headers original


        // The extra headers apply to this top-level request, not to the resources the page loads
        // afterwards.
        webView.loadUrl(newUrl, headers);

    }

    /**
     * Each handler ignores a tap on the server already loaded, so a loading page is not restarted.
     */
    public void press_s1(View view){if (0 != currentIndex){selectServer(0);}}
    public void press_s2(View view){if (1 != currentIndex){selectServer(1);}}
    public void press_s3(View view){if (2 != currentIndex){selectServer(2);}}
    public void press_s4(View view){if (3 != currentIndex){selectServer(3);}}
    public void press_s5(View view){if (4 != currentIndex){selectServer(4);}}
    public void press_s6(View view){if (5 != currentIndex){selectServer(5);}}
    public void press_s7(View view){if (6 != currentIndex){selectServer(6);}}
    public void press_s8(View view){if (7 != currentIndex){selectServer(7);}}
    public void press_s9(View view){if (8 != currentIndex){selectServer(8);}}
    public void press_s10(View view){if (9 != currentIndex){selectServer(9);}}

    /**
     * A click handler that swallows the tap.
     */
    public void nothing(View view) {
        // do nothing
    }

    @Override
    public final void onDestroy() {
        // The WebView is torn down first, then both pending runnables are removed so neither runs
        // after the activity is gone.
        clearWebView(); // clear the webview
        hideHandler.removeCallbacks(hideTask);
        timeoutHandler.removeCallbacks(timeoutTask);

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Clearing here nulls webView, so the later call from onDestroy finds null and skips the
        // teardown.
        clearWebView(); // clear the webview
        super.onBackPressed();
    }

    public final void clearWebView() {
        if (webView != null) {
            try {
                webView.clearHistory();

                // NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
                // Probably not a great idea to pass true if you have other WebViews still alive.
                webView.clearCache(true);

                // Loading a blank page is optional, but will ensure that the WebView isn't doing anything when you destroy it.
                webView.loadUrl("about:blank");
                // A destroyed WebView must not be used again, which is why the reference is nulled
                // below.
                webView.destroy();
            } catch (Exception e) {

            }
        }
        // Nulled even if the teardown threw; the delayed Foofoo runnable checks for null before
        // touching the view.
        webView = null;
    }




}
