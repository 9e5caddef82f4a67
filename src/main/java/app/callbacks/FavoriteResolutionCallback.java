package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.FavoriteActivity;

import java.util.ArrayList;

/**
 * Same parsing as ResolutionCallback2, but the result is routed by flags and retried after 800 ms.
 * The hidden WebView is destroyed on every path except a scheduled retry.
 */
public final class FavoriteResolutionCallback implements ValueCallback {

    public final FavoriteActivity activity;
    public final String title;
    /**
     * When true, one retry is scheduled with the flag false, so there are at most two attempts.
     */
    public final boolean retryOnFail;
    public final boolean showDialog;
    public final boolean forFilm;
    public final boolean forSeries;

    public FavoriteResolutionCallback(FavoriteActivity activity, boolean showDialog, String title,
                                       boolean forFilm, boolean forSeries, boolean retryOnFail) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.title = title;
        this.forFilm = forFilm;
        this.forSeries = forSeries;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String html = (String) o;
        if (html != null) {
            if (html.length() > 0) {
                if (html.contains("resolution")) {
                    try {
                        // The markers below match backslash-escaped quotes that remain after
                        // decoding.
                        html = activity.decodeUnicodeEscapes(html);
                        String[] resolutionParts = html.split("resolution");
                        ArrayList<String> qualityLabels = new ArrayList<>();
                        String[] hrefParts = html.split("href=");
                        ArrayList<String> videoUrls = new ArrayList<>();
                        for (String part : resolutionParts) {
                            if (part.contains("class=\\\"ion ion")) {
                                String quality = part.split("</i>")[1].split("p")[0].trim();
                                // A fixed whitelist, including 780; for example "</i> 1080p" gives
                                // "1080".
                                if (!qualityLabels.contains(quality) && (quality.equals("240") || quality.equals("360") || quality.equals("480") || quality.equals("720") || quality.equals("780") || quality.equals("1080"))) {
                                    qualityLabels.add(quality);
                                }
                            }
                        }
                        for (String part : hrefParts) {
                            // Links to .rar archives are skipped.
                            if (part.contains("http") && !part.contains(".rar")) {
                                String url = "http" + part.split("http")[1].split("\\\"")[0].trim();
                                url = url.substring(0, url.length() - 1);
                                if (!videoUrls.contains(url)) {
                                    videoUrls.add(url);
                                }
                            }
                        }
                        // Dispatch order is showDialog, then forFilm, then forSeries. With none
                        // set, or either list empty, only cleanup runs.
                        if (qualityLabels.size() > 0 && videoUrls.size() > 0) {
                            // Appended, so entries from earlier calls remain.
                            activity.sourceUrls.addAll(qualityLabels);
                            activity.sourceLinks.addAll(videoUrls);
                            if (showDialog) {
                                activity.playMatchingSource(title, qualityLabels, videoUrls);
                            } else if (forFilm) {
                                activity.openExternalLink(title, qualityLabels, videoUrls);
                            } else if (forSeries) {
                                activity.showDownloadQualityDialog(qualityLabels, videoUrls);
                            }
                        }
                        activity.destroyHiddenWebView();
                        return;
                    } catch (Exception e4) {
                        if (retryOnFail) {
                            try {
                                new Handler().postDelayed(
                                        new DownloadScrapeTask(activity, showDialog, title, forFilm, forSeries, false),
                                        800);
                                return;
                            } catch (Exception e5) {
                                activity.destroyHiddenWebView();
                                return;
                            }
                        }
                        activity.destroyHiddenWebView();
                    }
                } else if (!retryOnFail) {
                    activity.destroyHiddenWebView();
                    return;
                } else {
                    try {
                        new Handler().postDelayed(
                                new DownloadScrapeTask(activity, showDialog, title, forFilm, forSeries, false),
                                800);
                    } catch (Exception e) {
                        activity.destroyHiddenWebView();
                    }
                }
            } else if (!retryOnFail) {
                activity.destroyHiddenWebView();
                return;
            } else {
                try {
                    new Handler().postDelayed(
                            new DownloadScrapeTask(activity, showDialog, title, forFilm, forSeries, false),
                            800);
                    return;
                } catch (Exception e2) {
                    activity.destroyHiddenWebView();
                    return;
                }
            }
        } else if (!retryOnFail) {
            activity.destroyHiddenWebView();
            return;
        } else {
            try {
                new Handler().postDelayed(
                        new DownloadScrapeTask(activity, showDialog, title, forFilm, forSeries, false),
                        800);
                return;
            } catch (Exception e3) {
                activity.destroyHiddenWebView();
                return;
            }
        }
    }
}
