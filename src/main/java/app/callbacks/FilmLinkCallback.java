/*
 * Takes the page text from a web view callback, pulls quality labels from resolution blocks and
 * download links from href attributes, and hands both lists to the activity to play, open
 * externally or list downloads. The web view is destroyed in every case but one. When allowRetry
 * is set and the page was empty, lacked the resolution marker or failed to parse, one retry runs
 * through FilmDownloadListLoader instead.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.FilmActivityTrend;

import java.util.ArrayList;

/**
 * Parses the page returned by the web view into quality labels and links
 * for a {@link FilmActivityTrend} screen.
 */
public final class FilmLinkCallback implements ValueCallback {
    public final FilmActivityTrend activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    /**
     * play, openExternal and showDownloads are checked in that order; allowRetry permits one
     * delayed retry.
     */
    public FilmLinkCallback(FilmActivityTrend activity, boolean play,
                            String quality, boolean openExternal, boolean showDownloads,
                            boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // Quotes in this text appear escaped as \", which the class marker and link matching below
        // rely on.
        String html = (String) object;
        if (html != null && html.length() > 0) {
            if (html.contains("resolution")) {
                try {
                    String page = activity.decodeUnicode(html);
                    String[] qualityParts = page.split("resolution");
                    ArrayList<String> qualities = new ArrayList<>();
                    String[] linkParts = page.split("href=");
                    ArrayList<String> links = new ArrayList<>();
                    for (String part : qualityParts) {
                        if (part.contains("class=\\\"ion ion")) {
                            // The label is the text after the first </i> up to the first p, so
                            // </i> 720p gives 720; labels outside the fixed set, or repeated, are
                            // dropped.
                            String label = part.split("</i>")[1].split("p")[0].trim();
                            if (!qualities.contains(label) && (label.equals("240") || label.equals("360")
                                    || label.equals("480") || label.equals("720") || label.equals("780")
                                    || label.equals("1080"))) {
                                qualities.add(label);
                            }
                        }
                    }
                    for (String part : linkParts) {
                        if (part.contains("http") && !part.contains(".rar")) {
                            String link = "http" + part.split("http")[1].split("\\\"")[0].trim();
                            // strip the backslash left over from the escaped quote
                            String trimmed = link.substring(0, link.length() - 1);
                            if (!links.contains(trimmed)) {
                                links.add(trimmed);
                            }
                        }
                    }
                    if (qualities.size() > 0 && links.size() > 0) {
                        // The activity's lists are appended to, not replaced, so repeated calls
                        // build up entries.
                        activity.qualities.addAll(qualities);
                        activity.links.addAll(links);
                        if (play) {
                            activity.playQuality(quality, qualities, links);
                        } else if (openExternal) {
                            activity.openExternalLink(quality, qualities, links);
                        } else if (showDownloads) {
                            activity.showQualityVideoQualityDialog(qualities, links);
                        }
                    }
                    // A page with no usable label or link still destroys the web view without
                    // retrying.
                    activity.destroyWebView();
                    return;
                }
                catch (Exception exception) {
                    // With allowRetry set, a parse exception falls through to the retry below.
                    if (!allowRetry) {
                        activity.destroyWebView();
                        return;
                    }
                }
            } else if (!allowRetry) {
                activity.destroyWebView();
                return;
            }
        } else if (!allowRetry) {
            activity.destroyWebView();
            return;
        }
        // one delayed retry, this time without fallback
        try {
            // The retry is scheduled with allowRetry false, which limits it to a single extra
            // attempt. The Handler needs a Looper on the current thread.
            new Handler().postDelayed(new FilmDownloadListLoader(activity, play, quality, openExternal, showDownloads, false), 800L);
        }
        catch (Exception exception) {
            activity.destroyWebView();
        }
    }
}
