/*
 * Reads page HTML, returned as a string for a FavoriteActivity item, and extracts quality labels
 * and video links, appending them to the activity's sourceQualities and sourceLinks. One of three
 * activity actions then receives the label and link lists: play a matching source, open one
 * externally, or show a download dialog. A retry reuses the same flags through a
 * DownloadScrapeTask, with its last argument false.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.FavoriteActivity;

import java.util.ArrayList;

/**
 * Same parsing as EpsResolutionCallback, but the result is routed by flags and retried after 800 ms.
 * The hidden WebView is destroyed on every path except a scheduled retry.
 */
public final class FavoriteResolutionCallback implements ValueCallback {

    public final FavoriteActivity activity;
    /**
     * The requested label passed to playMatchingSource and openExternalLink;
     * showDownloadQualityDialog does not receive it.
     */
    public final String quality;
    /**
     * When false, any null, empty, marker-less or failing read just destroys the WebView.
     */
    public final boolean allowRetry;
    public final boolean play;
    public final boolean openExternal;
    public final boolean showDownloads;

    public FavoriteResolutionCallback(FavoriteActivity activity, boolean play, String quality,
                                       boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String html = (String) o;
        if (html != null) {
            if (html.length() > 0) {
                if (html.contains("resolution")) {
                    try {
                        // Quotes remain escaped as backslash-quote after decoding; the class
                        // marker and link cutting below depend on that.
                        html = activity.decodeUnicodeEscapes(html);
                        String[] resolutionParts = html.split("resolution");
                        ArrayList<String> qualityLabels = new ArrayList<>();
                        String[] hrefParts = html.split("href=");
                        ArrayList<String> videoUrls = new ArrayList<>();
                        for (String part : resolutionParts) {
                            if (part.contains("class=\\\"ion ion")) {
                                // The text after the first "</i>" up to the first "p", so "</i>
                                // 1080p" gives "1080"; a marked chunk without "</i>" throws into
                                // the catch.
                                String label = part.split("</i>")[1].split("p")[0].trim();
                                // Only these six labels are accepted, each kept once and in page
                                // order; anything else, such as "144", is dropped.
                                if (!qualityLabels.contains(label) && (label.equals("240") || label.equals("360") || label.equals("480") || label.equals("720") || label.equals("780") || label.equals("1080"))) {
                                    qualityLabels.add(label);
                                }
                            }
                        }
                        for (String part : hrefParts) {
                            if (part.contains("http") && !part.contains(".rar")) {
                                // Keeps "http" plus the text up to the next quote; the escaped
                                // quote leaves a trailing backslash that the next line removes,
                                // and chunks mentioning ".rar" are skipped.
                                String url = "http" + part.split("http")[1].split("\\\"")[0].trim();
                                url = url.substring(0, url.length() - 1);
                                // The two lists are built independently, so their sizes can
                                // differ.
                                if (!videoUrls.contains(url)) {
                                    videoUrls.add(url);
                                }
                            }
                        }
                        // Dispatch order is play, then openExternal, then showDownloads. With none
                        // set, or either list empty, only cleanup runs.
                        if (qualityLabels.size() > 0 && videoUrls.size() > 0) {
                            // Appended to what the activity lists already hold; they are not
                            // cleared here.
                            activity.sourceQualities.addAll(qualityLabels);
                            activity.sourceLinks.addAll(videoUrls);
                            if (play) {
                                activity.playMatchingSource(quality, qualityLabels, videoUrls);
                            } else if (openExternal) {
                                activity.openExternalLink(quality, qualityLabels, videoUrls);
                            } else if (showDownloads) {
                                activity.showDownloadQualityDialog(qualityLabels, videoUrls);
                            }
                        }
                        // Runs after the dispatch, so the action is called while the WebView still
                        // exists.
                        activity.destroyHiddenWebView();
                        return;
                    } catch (Exception e4) {
                        // Catches parse failures, such as a marked chunk lacking "</i>", and
                        // exceptions thrown by the dispatched action.
                        if (allowRetry) {
                            try {
                                new Handler().postDelayed(
                                        new DownloadScrapeTask(activity, play, quality, openExternal, showDownloads, false),
                                        800);
                                return;
                            } catch (Exception e5) {
                                // Only if posting the retry itself throws.
                                activity.destroyHiddenWebView();
                                return;
                            }
                        }
                        activity.destroyHiddenWebView();
                    }
                } else if (!allowRetry) {
                    activity.destroyHiddenWebView();
                    return;
                } else {
                    try {
                        new Handler().postDelayed(
                                new DownloadScrapeTask(activity, play, quality, openExternal, showDownloads, false),
                                800);
                    } catch (Exception e) {
                        activity.destroyHiddenWebView();
                    }
                }
            } else if (!allowRetry) {
                activity.destroyHiddenWebView();
                return;
            } else {
                // An empty string is treated like a null one.
                try {
                    new Handler().postDelayed(
                            new DownloadScrapeTask(activity, play, quality, openExternal, showDownloads, false),
                            800);
                    return;
                } catch (Exception e2) {
                    activity.destroyHiddenWebView();
                    return;
                }
            }
        } else if (!allowRetry) {
            activity.destroyHiddenWebView();
            return;
        } else {
            try {
                new Handler().postDelayed(
                        new DownloadScrapeTask(activity, play, quality, openExternal, showDownloads, false),
                        800);
                return;
            } catch (Exception e3) {
                activity.destroyHiddenWebView();
                return;
            }
        }
    }
}
