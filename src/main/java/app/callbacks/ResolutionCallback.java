package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.FilmActivity;

import java.util.ArrayList;

/**
 * Receives the page html from the web view, collects the quality labels and download links found in it
 * and hands them to {@link FilmActivity}. On an empty or unusable result it retries once after 800 ms
 * when {@link #retryOnEmpty} is set, otherwise it releases the web view.
 */
public final class ResolutionCallback implements ValueCallback {
    public final FilmActivity activity;
    public final boolean showLinks;
    public final String title;
    /**
     * Every instance passes its fields to retryResolveLinks as channelId, position, title, url,
     * quality, extra; the constructor takes position second too, not in field order.
     */
    public final boolean byTrend;
    public final boolean downloadOnly;
    public final boolean retryOnEmpty;

    public ResolutionCallback(FilmActivity activity, boolean showLinks, String title, boolean byTrend, boolean downloadOnly, boolean retryOnEmpty) {
        this.activity = activity;
        this.showLinks = showLinks;
        this.title = title;
        this.byTrend = byTrend;
        this.downloadOnly = downloadOnly;
        this.retryOnEmpty = retryOnEmpty;
    }

    @Override
    public final void onReceiveValue(Object rawResult) {
        String result = (String) rawResult;
        // An empty or null html string is treated like a page without links: at most one delayed
        // rerun, otherwise the web view is freed.
        if (result == null || result.length() <= 0) {
            if (retryOnEmpty) {
                try {
                    // new Handler() needs a looper on the calling thread; if it throws, the web
                    // view is released instead of retried. The rerun is built with the last flag
                    // false.
                    new Handler().postDelayed(new FilmWebViewRunnable(activity, showLinks, title, byTrend, downloadOnly, false), 800L);
                } catch (Exception ex) {
                    activity.releaseWebView();
                }
            } else {
                activity.releaseWebView();
            }
        } else {
            if (result.contains("resolution")) {
                try {
                    // Parsing works on the escaped text returned by the web view, so quotes appear
                    // as \" in the markers below.
                    String decoded = activity.decodeUnicodeEscapes(result);
                    String[] qualityParts = decoded.split("resolution");
                    ArrayList<String> labels = new ArrayList<>();
                    String[] urlParts = decoded.split("href=");
                    ArrayList<String> urls = new ArrayList<>();
                    for (String part : qualityParts) {
                        if (part.contains("class=\\\"ion ion")) {
                            // Example: "...</i> 720p..." gives "720". A part without "</i>" throws
                            // and lands in the catch, which may retry.
                            String quality = part.split("</i>")[1].split("p")[0].trim();
                            // Only these six values are kept, each at most once, in the order they
                            // appear.
                            if (!labels.contains(quality) && (quality.equals("240") || quality.equals("360") || quality.equals("480") || quality.equals("720") || quality.equals("780") || quality.equals("1080"))) {
                                labels.add(quality);
                            }
                        }
                    }
                    for (String part : urlParts) {
                        if (part.contains("http") && !part.contains(".rar")) {
                            String url = "http" + part.split("http")[1].split("\\\"")[0].trim();
                            String urlFinal = url.substring(0, url.length() - 1);
                            if (!urls.contains(urlFinal)) {
                                urls.add(urlFinal);
                            }
                        }
                    }
                    // Lists are handed on only when both a label and a link were found; otherwise
                    // the web view is just released.
                    if (labels.size() > 0 && urls.size() > 0) {
                        activity.streamLabels.addAll(labels);
                        activity.streamUrls.addAll(urls);
                        // At most one action runs: showLinks wins over byTrend, which wins over
                        // downloadOnly.
                        if (showLinks) {
                            activity.playFromStreamList(title, labels, urls);
                        } else if (byTrend) {
                            activity.openExternalLink(title, labels, urls);
                        } else if (downloadOnly) {
                            activity.showDownloadDialog(labels, urls);
                        }
                    }
                    activity.releaseWebView();
                } catch (Exception ex) {
                    // Any parsing error takes the same retry-or-release path as an empty result.
                    if (retryOnEmpty) {
                        try {
                            new Handler().postDelayed(new FilmWebViewRunnable(activity, showLinks, title, byTrend, downloadOnly, false), 800L);
                        } catch (Exception ex2) {
                            activity.releaseWebView();
                        }
                    } else {
                        activity.releaseWebView();
                    }
                }
            } else if (retryOnEmpty) {
                try {
                    new Handler().postDelayed(new FilmWebViewRunnable(activity, showLinks, title, byTrend, downloadOnly, false), 800L);
                } catch (Exception ex) {
                    activity.releaseWebView();
                }
            } else {
                activity.releaseWebView();
            }
        }
    }
}
