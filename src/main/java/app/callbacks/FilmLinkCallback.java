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
    public final boolean useFirst;
    public final String referer;
    public final boolean useSecond;
    public final boolean useThird;
    public final boolean allowFallback;

    /**
     * useFirst, useSecond and useThird are checked in that order; allowFallback permits one
     * delayed retry.
     */
    public FilmLinkCallback(FilmActivityTrend activity, boolean useFirst,
                            String referer, boolean useSecond, boolean useThird,
                            boolean allowFallback) {
        this.activity = activity;
        this.useFirst = useFirst;
        this.referer = referer;
        this.useSecond = useSecond;
        this.useThird = useThird;
        this.allowFallback = allowFallback;
    }

    @Override
    public final void onReceiveValue(Object object) {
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
                            // The label is the text after the first "</i>" up to the first 'p'.
                            // Text without "</i>" throws and is handled by the catch.
                            String quality = part.split("</i>")[1].split("p")[0].trim();
                            if (!qualities.contains(quality) && (quality.equals("240") || quality.equals("360")
                                    || quality.equals("480") || quality.equals("720") || quality.equals("780")
                                    || quality.equals("1080"))) {
                                qualities.add(quality);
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
                    // The activity's lists are only extended when both a quality and a link were
                    // found.
                    if (qualities.size() > 0 && links.size() > 0) {
                        activity.qualities.addAll(qualities);
                        activity.links.addAll(links);
                        if (useFirst) {
                            activity.playQuality(referer, qualities, links);
                        } else if (useSecond) {
                            activity.openExternalLink(referer, qualities, links);
                        } else if (useThird) {
                            activity.showQualityVideoQualityDialog(qualities, links);
                        }
                    }
                    // Parsing finished, so no retry happens even if the lists came out empty.
                    activity.destroyWebView();
                    return;
                }
                catch (Exception exception) {
                    if (!allowFallback) {
                        activity.destroyWebView();
                        return;
                    }
                }
            } else if (!allowFallback) {
                activity.destroyWebView();
                return;
            }
        } else if (!allowFallback) {
            activity.destroyWebView();
            return;
        }
        // one delayed retry, this time without fallback
        try {
            // The retry is scheduled with allowFallback false, which limits it to a single extra
            // attempt. The Handler needs a Looper on the current thread.
            new Handler().postDelayed(new FilmDownloadListLoader(activity, useFirst, referer, useSecond, useThird, false), 800L);
        }
        catch (Exception exception) {
            activity.destroyWebView();
        }
    }
}
