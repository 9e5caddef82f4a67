/*
 * Parses page HTML, returned as a string, into quality labels and video links for an EpsActivity
 * episode, then releases the hidden WebView and starts playback. On success the labels and links
 * are appended to the activity's candidate lists, and the comma-joined labels are written to the
 * current item's "down_quality" and saved under pendingKey. A null, empty or unparsable result
 * either plays at once or, when retryOnEmpty is set, posts a DownloadListLoader 200 ms later and
 * leaves the WebView in place.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.EpsActivity;

import java.util.ArrayList;

public final class EpsResolutionCallback implements ValueCallback {

    public final EpsActivity activity;
    /**
     * When true, a missing or failed read schedules a delayed reload instead of falling through to
     * playback.
     */
    public final boolean retryOnEmpty;

    public EpsResolutionCallback(EpsActivity activity, boolean retryOnEmpty) {
        this.activity = activity;
        this.retryOnEmpty = retryOnEmpty;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String html = (String) o;
        if (html != null) {
            if (html.length() > 0) {
                if (html.contains("resolution")) {
                    try {
                        // After unicode unescaping, quotes still appear as backslash-quote; the
                        // class marker and the link cutting below rely on that.
                        html = activity.unescapeUnicode(html);
                        String[] resolutionParts = html.split("resolution");
                        ArrayList<String> qualityLabels = new ArrayList<>();
                        String[] hrefParts = html.split("href=");
                        ArrayList<String> videoUrls = new ArrayList<>();
                        for (String part : resolutionParts) {
                            if (part.contains("class=\\\"ion ion")) {
                                // Takes the text after the first closing i tag up to the first
                                // "p", so a chunk ending in "</i> 720p" yields "720"; a marked
                                // chunk without "</i>" throws and lands in the catch.
                                String quality = part.split("</i>")[1].split("p")[0].trim();
                                if (!qualityLabels.contains(quality) && activity.isQualityLabel(quality)) {
                                    qualityLabels.add(quality);
                                }
                            }
                        }
                        for (String part : hrefParts) {
                            if (part.contains("http") && !part.contains(".rar")) {
                                String url = "http" + part.split("http")[1].split("\\\"")[0].trim();
                                url = url.substring(0, url.length() - 1);
                                if (!videoUrls.contains(url)) {
                                    videoUrls.add(url);
                                }
                            }
                        }
                        // Either list empty means nothing usable was found; playback still starts,
                        // without a retry.
                        if (qualityLabels.size() <= 0 || videoUrls.size() <= 0) {
                            activity.releaseWebView();
                            activity.playEpisode();
                            return;
                        }
                        activity.candidateKeys.addAll(qualityLabels);
                        activity.candidateUrls.addAll(videoUrls);
                        EpsActivity eps = activity;
                        eps.lastEpisodeId = eps.currentItem.getLong("id");
                        String qualitiesStr = "";
                        // Joins the labels with commas and no trailing comma, so ["360", "720"]
                        // becomes "360,720".
                        for (int i = 0; i < qualityLabels.size(); i++) {
                            String suffix = i < qualityLabels.size() - 1 ? qualitiesStr + qualityLabels.get(i) + "," : qualitiesStr + qualityLabels.get(i);
                            qualitiesStr = suffix;
                        }
                        activity.currentItem.remove("down_quality");
                        activity.currentItem.put("down_quality", qualitiesStr);
                        activity.releaseWebView();
                        activity.playEpisode();
                        activity.saveQuality(activity.pendingKey, qualitiesStr);
                        return;
                    } catch (Exception e4) {
                        // Parse failures include a marked chunk without "</i>" and a currentItem
                        // lacking "id"; the delayed reload is built with false as its flag.
                        if (retryOnEmpty) {
                            try {
                                new Handler().postDelayed(new DownloadListLoader(activity, false), 200);
                                return;
                            } catch (Exception e5) {
                                activity.releaseWebView();
                                activity.playEpisode();
                                return;
                            }
                        }
                        // Reached only when retryOnEmpty is false.
                        activity.releaseWebView();
                        activity.playEpisode();
                    }
                } else if (!retryOnEmpty) {
                    activity.releaseWebView();
                    activity.playEpisode();
                    return;
                } else {
                    try {
                        new Handler().postDelayed(new DownloadListLoader(activity, false), 200);
                    } catch (Exception e) {
                        activity.releaseWebView();
                        activity.playEpisode();
                    }
                }
            } else if (!retryOnEmpty) {
                activity.releaseWebView();
                activity.playEpisode();
                return;
            } else {
                try {
                    new Handler().postDelayed(new DownloadListLoader(activity, false), 200);
                    return;
                } catch (Exception e2) {
                    activity.releaseWebView();
                    activity.playEpisode();
                    return;
                }
            }
        } else if (!retryOnEmpty) {
            activity.releaseWebView();
            activity.playEpisode();
            return;
        } else {
            try {
                new Handler().postDelayed(new DownloadListLoader(activity, false), 200);
                return;
            } catch (Exception e3) {
                activity.releaseWebView();
                activity.playEpisode();
                return;
            }
        }
    }
}
