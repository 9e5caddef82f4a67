/*
 * Parses the html string returned by a web-view script into quality labels and download links,
 * then acts on them according to the flags it was built with. The label pass splits on
 * "resolution" and keeps known heights; the link pass splits on "href=" and keeps http links that
 * are not .rar files. When both lists are non-empty they are appended to the activity's stream
 * lists before the chosen action runs. Every path ends either in a delayed runnable built with
 * false as its last argument or in releaseWebView.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.FilmActivity;

import java.util.ArrayList;

/**
 * Receives the page html from the web view, collects the quality labels and download links found in it
 * and hands them to {@link FilmActivity}. On an empty or unusable result it retries once after 800 ms
 * when {@link #allowRetry} is set, otherwise it releases the web view.
 */
public final class ResolutionCallback implements ValueCallback {
    public final FilmActivity activity;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    /**
     * Passed on as false to the delayed runnable, so that runnable is built without this
     * permission.
     */
    public final boolean allowRetry;

    public ResolutionCallback(FilmActivity activity, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry) {
        this.activity = activity;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onReceiveValue(Object rawResult) {
        // Unchecked cast: the raw ValueCallback result must be a String, or this throws outside
        // any catch.
        String result = (String) rawResult;
        // A null or empty result is handled like html without "resolution": retry when allowed,
        // otherwise release.
        if (result == null || result.length() <= 0) {
            if (allowRetry) {
                try {
                    // new Handler() binds to the current thread's Looper and throws where there is
                    // none; the catch then releases the web view instead.
                    new Handler().postDelayed(new FilmWebViewRunnable(activity, play, quality, openExternal, showDownloads, false), 800L);
                } catch (Exception ex) {
                    activity.releaseWebView();
                }
            } else {
                activity.releaseWebView();
            }
        } else {
            if (result.contains("resolution")) {
                try {
                    String decoded = activity.decodeUnicodeEscapes(result);
                    String[] qualityParts = decoded.split("resolution");
                    ArrayList<String> labels = new ArrayList<>();
                    String[] urlParts = decoded.split("href=");
                    ArrayList<String> urls = new ArrayList<>();
                    for (String part : qualityParts) {
                        // Only parts with the icon class marker count; the label is the text after
                        // the first </i> up to the first "p", e.g. "</i> 720p" gives "720".
                        if (part.contains("class=\\\"ion ion")) {
                            String label = part.split("</i>")[1].split("p")[0].trim();
                            // Only these six values are kept, each once, in the order found.
                            if (!labels.contains(label) && (label.equals("240") || label.equals("360") || label.equals("480") || label.equals("720") || label.equals("780") || label.equals("1080"))) {
                                labels.add(label);
                            }
                        }
                    }
                    for (String part : urlParts) {
                        if (part.contains("http") && !part.contains(".rar")) {
                            // Takes the text after the first "http" up to the next quote and
                            // prefixes "http" again; e.g. part \"httpABC\" gives httpABC\ here.
                            String url = "http" + part.split("http")[1].split("\\\"")[0].trim();
                            // Drops the trailing backslash left before the quote, turning the
                            // example above into httpABC.
                            String urlFinal = url.substring(0, url.length() - 1);
                            if (!urls.contains(urlFinal)) {
                                urls.add(urlFinal);
                            }
                        }
                    }
                    // Nothing is stored or run unless both lists found something, yet the web view
                    // is still released below.
                    if (labels.size() > 0 && urls.size() > 0) {
                        activity.streamLabels.addAll(labels);
                        activity.streamUrls.addAll(urls);
                        // At most one action runs: play wins over openExternal, which wins over
                        // showDownloads.
                        if (play) {
                            activity.playFromStreamList(quality, labels, urls);
                        } else if (openExternal) {
                            activity.openExternalLink(quality, labels, urls);
                        } else if (showDownloads) {
                            activity.showDownloadDialog(labels, urls);
                        }
                    }
                    activity.releaseWebView();
                } catch (Exception ex) {
                    // Any parse error, e.g. a marker part with no "</i>", takes the same
                    // retry-or-release path as an empty result.
                    if (allowRetry) {
                        try {
                            new Handler().postDelayed(new FilmWebViewRunnable(activity, play, quality, openExternal, showDownloads, false), 800L);
                        } catch (Exception ex2) {
                            activity.releaseWebView();
                        }
                    } else {
                        activity.releaseWebView();
                    }
                }
            } else if (allowRetry) {
                try {
                    new Handler().postDelayed(new FilmWebViewRunnable(activity, play, quality, openExternal, showDownloads, false), 800L);
                } catch (Exception ex) {
                    activity.releaseWebView();
                }
            } else {
                activity.releaseWebView();
            }
        }
    }
}
