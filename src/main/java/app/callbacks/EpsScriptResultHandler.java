/*
 * Takes the page HTML returned by a WebView script and looks for a vadbam or a vidhd player link.
 * When one is found, it rewrites activity.currentItem with that URL and fixed request fields, then
 * continues playback. If neither link is present, or parsing throws, it re-runs the script once
 * after 500 ms when retry is set; otherwise it releases the WebView and asks the activity to fetch
 * the play URL again. After a link is found, it posts the episode key and link, encrypted, to the
 * backend and ignores the reply.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Raisia;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import listeners.SilentErrorListener;
import responses.IgnoreResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public final class EpsScriptResultHandler implements ValueCallback {
    public final EpsActivity activity;
    public final boolean retry;

    public EpsScriptResultHandler(EpsActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String html = (String) value;

        String playerUrl;
        String episodeId;
        try {
            if (html != null && html.contains("https://vadbam.")) {
                playerUrl = html.split("https://vadbam.")[1].split(".html")[0];
                // A fragment shorter than two characters throws here, and the outer catch then
                // takes the retry or fallback path.
                char last = playerUrl.charAt(playerUrl.length() - 2);
                char end = playerUrl.charAt(playerUrl.length() - 1);
                // The script result is JSON-encoded, so a newline before ".html" arrives as a
                // literal backslash and "n". Those two characters are trimmed.
                if (last == '\\' && end == 'n') {
                    playerUrl = playerUrl.substring(0, playerUrl.length() - 2);
                }
                playerUrl = "https://vadbam." + playerUrl + ".html";
                activity.currentItem.remove("url");
                activity.currentItem.remove("user");
                activity.currentItem.remove("header");
                activity.currentItem.remove("proxy");
                activity.currentItem.remove("url2");
                activity.currentItem.put("url", playerUrl);
                activity.currentItem.put("user", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
                // The vadbam referer is a fixed site root, while the vidhd branch below uses the
                // player URL itself.
                activity.currentItem.put("header", "Referer,https://vadbam.com/");
                activity.currentItem.put("proxy", "none");
                activity.currentItem.put("url2", "null");

                try {
                    // The vadbam path first loads the download list after 200 ms. If posting
                    // fails, it plays directly as the vidhd path does.
                    new Handler().postDelayed(new DownloadListLoader(activity, true), 200L);
                } catch (Exception ignored) {
                    activity.releaseWebView();
                    activity.playEpisode();
                }
            } else if (html != null && html.contains("https://vidhd.")) {
                playerUrl = html.split("https://vidhd.")[1].split(".html")[0];
                char last = playerUrl.charAt(playerUrl.length() - 2);
                char end = playerUrl.charAt(playerUrl.length() - 1);
                if (last == '\\' && end == 'n') {
                    playerUrl = playerUrl.substring(0, playerUrl.length() - 2);
                }
                playerUrl = "https://vidhd." + playerUrl + ".html";
                activity.currentItem.remove("url");
                activity.currentItem.remove("user");
                activity.currentItem.remove("header");
                activity.currentItem.remove("proxy");
                activity.currentItem.remove("url2");
                activity.currentItem.put("url", playerUrl);
                activity.currentItem.put("user", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.54 Safari/537.36");
                activity.currentItem.put("header", "referer," + playerUrl);
                activity.currentItem.put("proxy", "none");
                activity.currentItem.put("url2", "null");
                activity.releaseWebView();
                activity.playEpisode();
            } else {
                // JavascriptRetryTask is given false, so there is at most one retry before the
                // fetchPlayUrl fallback.
                if (retry) {
                    new Handler().postDelayed(new JavascriptRetryTask(activity, false), 500L);
                    return;
                }
                activity.releaseWebView();
                activity.fetchPlayUrl(activity.pendingKey, activity.pendingLoadUrl);
                return;
            }

            // Reached only from the two link branches; the others return before the report is
            // sent.
            episodeId = activity.pendingKey;
        } catch (Exception e) {
            if (retry) {
                new Handler().postDelayed(new JavascriptRetryTask(activity, false), 500L);
                return;
            }
            activity.releaseWebView();
            activity.fetchPlayUrl(activity.pendingKey, activity.pendingLoadUrl);
            return;
        }

        try {
            RequestQueue queue = Volley.newRequestQueue(activity.self);
            SharedPreferences prefs = activity.getSharedPreferences("app", Context.MODE_PRIVATE);
            // Falls back to the placeholder base when no "mainURL" preference is stored; the port
            // and path are appended to it.
            String base = prefs.getString("mainURL", "https://backend.example");
            String endpoint = base + ":4661/dYaxsNBzQ2";
            JSONObject json = new JSONObject();
            json.put("id", episodeId);
            json.put("url", playerUrl);
            Map<String, String> map = new HashMap<>();
            // The backend receives a single field "i" holding the encrypted JSON of id and url.
            map.put("i", Raisia.cipher.encrypt(json.toString()));
            JSONObject payload = new JSONObject(map);
            Request request = new JsonObjectRequest(endpoint, payload, new IgnoreResponse(), new SilentErrorListener());
            // 4-second timeout with zero retries, so the report is sent at most once, and failures
            // only reach the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
            queue.add(request);
        } catch (Exception ignored) {
        }
    }
}
