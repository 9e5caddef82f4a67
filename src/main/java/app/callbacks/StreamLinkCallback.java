package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.SearchFilms;

import java.util.ArrayList;

/**
 * Parses the page returned by the web view into quality labels and links,
 * for an {@link EpsActivity} (mode 0) or a {@link SearchFilms} screen.
 */
public final class StreamLinkCallback implements ValueCallback {
    /**
     * Selects the host type: 0 casts host to EpsActivity, any other value casts it to SearchFilms,
     * so a mismatched host fails with ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity host;
    public final boolean useFirst;
    public final String referer;
    public final boolean useSecond;
    public final boolean useThird;
    /**
     * When true, an empty, unmatched or unparseable page schedules one retry instead of just
     * hiding the loader.
     */
    public final boolean allowFallback;

    public StreamLinkCallback(AppCompatActivity host, boolean useFirst, String referer, boolean useSecond, boolean useThird, boolean allowFallback, int mode) {
        this.mode = mode;
        this.host = host;
        this.useFirst = useFirst;
        this.referer = referer;
        this.useSecond = useSecond;
        this.useThird = useThird;
        this.allowFallback = allowFallback;
    }

    @Override
    public final void onReceiveValue(Object object) {
        // Both branches run the same parsing; only the host type and how quality labels are
        // filtered differ.
        switch (mode) {
            case 0: {
                EpsActivity activity = (EpsActivity) host;
                String html = (String) object;
                // A null or empty page skips parsing and falls through to either the retry or
                // hideLoading, depending on allowFallback.
                if (html != null && html.length() > 0) {
                    if (html.contains("resolution")) {
                        try {
                            String page = activity.unescapeUnicode(html);
                            // Each piece after a "resolution" marker may carry one quality label;
                            // the first piece is the text before the first marker.
                            String[] qualityParts = page.split("resolution");
                            ArrayList<String> qualities = new ArrayList<>();
                            String[] linkParts = page.split("href=");
                            ArrayList<String> links = new ArrayList<>();
                            for (String part : qualityParts) {
                                if (part.contains("class=\\\"ion ion")) {
                                    // Takes the text after the first "</i>" up to the first 'p',
                                    // e.g. "...</i> 720p" gives "720". A piece with no "</i>"
                                    // throws, and the catch below handles it.
                                    String quality = part.split("</i>")[1].split("p")[0].trim();
                                    // Duplicates are dropped, so the list keeps the order in which
                                    // labels first appear.
                                    if (!qualities.contains(quality) && activity.isQualityLabel(quality)) {
                                        qualities.add(quality);
                                    }
                                }
                            }
                            for (String part : linkParts) {
                                // Parts linking to ".rar" archives are skipped.
                                if (part.contains("http") && !part.contains(".rar")) {
                                    // Cuts from the first "http" up to the next literal
                                    // backslash-quote in the page text.
                                    String link = "http" + part.split("http")[1].split("\\\"")[0].trim();
                                    // strip the backslash left over from the escaped quote
                                    String trimmed = link.substring(0, link.length() - 1);
                                    if (!links.contains(trimmed)) {
                                        links.add(trimmed);
                                    }
                                }
                            }
                            // Nothing is added to the activity's lists unless at least one quality
                            // and one link were found.
                            if (qualities.size() > 0 && links.size() > 0) {
                                activity.candidateKeys.addAll(qualities);
                                activity.candidateUrls.addAll(links);
                                // Only the first true flag acts. If none is set, the lists are
                                // still filled but nothing is opened.
                                if (useFirst) {
                                    activity.playResolvedUrl(referer, qualities, links);
                                } else if (useSecond) {
                                    activity.openExternalLink(referer, qualities, links);
                                } else if (useThird) {
                                    activity.showDownloadQualities(qualities, links);
                                }
                            }
                            // A successful parse always ends here, even when nothing usable was
                            // found, so no retry follows.
                            activity.hideLoading();
                            return;
                        }
                        catch (Exception exception) {
                            // Only exceptions thrown during parsing reach this point. With
                            // fallback allowed, control falls through to the retry.
                            if (!allowFallback) {
                                activity.hideLoading();
                                return;
                            }
                        }
                    } else if (!allowFallback) {
                        activity.hideLoading();
                        return;
                    }
                } else if (!allowFallback) {
                    activity.hideLoading();
                    return;
                }
                // one delayed retry, this time without fallback
                try {
                    // The retry is created with allowFallback false, so it can't schedule another
                    // retry. The Handler binds to the calling thread's Looper, and a thread
                    // without one throws, which is caught below.
                    new Handler().postDelayed(new DelayedDownloadTask(activity, useFirst, referer, useSecond, useThird, false), 800L);
                }
                catch (Exception exception) {
                    activity.hideLoading();
                }
                return;
            }
            default: {
                // Every mode other than 0 expects a SearchFilms host.
                SearchFilms activity = (SearchFilms) host;
                String html = (String) object;
                if (html != null && html.length() > 0) {
                    if (html.contains("resolution")) {
                        try {
                            String page = activity.unescapeUnicode(html);
                            String[] qualityParts = page.split("resolution");
                            ArrayList<String> qualities = new ArrayList<>();
                            String[] linkParts = page.split("href=");
                            ArrayList<String> links = new ArrayList<>();
                            for (String part : qualityParts) {
                                if (part.contains("class=\\\"ion ion")) {
                                    String quality = part.split("</i>")[1].split("p")[0].trim();
                                    // Only this fixed list of labels is accepted here, unlike mode
                                    // 0, which asks the activity.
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
                            if (qualities.size() > 0 && links.size() > 0) {
                                activity.qualityLabels.addAll(qualities);
                                activity.qualityUrls.addAll(links);
                                if (useFirst) {
                                    activity.playMatchedQuality(referer, qualities, links);
                                } else if (useSecond) {
                                    activity.openExternalLink(referer, qualities, links);
                                } else if (useThird) {
                                    activity.showDownloadQualities(qualities, links);
                                }
                            }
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
                    new Handler().postDelayed(new DownloadScriptRunnable(activity, useFirst, referer, useSecond, useThird, false), 800L);
                }
                catch (Exception exception) {
                    activity.destroyWebView();
                }
                return;
            }
        }
    }
}
