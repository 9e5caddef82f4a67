/*
 * Web view value callback shared by two screens: mode 0 treats host as an EpsActivity, any other
 * mode as SearchFilms. Both branches split the escaped page into quality labels after each
 * resolution marker and links after each href, then pass non-empty results on to play, open
 * externally or list downloads. Mode 0 checks labels with the activity's isQualityLabel and ends
 * with hideLoading, while the other branch uses a fixed label set and destroys the web view. An
 * empty page, a missing marker or a parse exception with allowRetry set schedules one retry after
 * 800 ms through a task specific to each branch.
 */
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
     * 0 selects the EpsActivity branch; any other value needs host to be a SearchFilms, since the
     * casts sit outside any try.
     */
    public final int mode;
    public final AppCompatActivity host;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public StreamLinkCallback(AppCompatActivity host, boolean play, String quality, boolean openExternal, boolean showDownloads, boolean allowRetry, int mode) {
        this.mode = mode;
        this.host = host;
        this.play = play;
        this.quality = quality;
        this.openExternal = openExternal;
        this.showDownloads = showDownloads;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void onReceiveValue(Object object) {
        switch (mode) {
            case 0: {
                EpsActivity activity = (EpsActivity) host;
                String html = (String) object;
                // A null or empty page skips parsing and falls through to either the retry or
                // hideLoading, depending on allowRetry.
                if (html != null && html.length() > 0) {
                    if (html.contains("resolution")) {
                        try {
                            // Unicode escapes are undone first; the class marker below is still
                            // matched with its quote escaped.
                            String page = activity.unescapeUnicode(html);
                            String[] qualityParts = page.split("resolution");
                            ArrayList<String> qualities = new ArrayList<>();
                            String[] linkParts = page.split("href=");
                            ArrayList<String> links = new ArrayList<>();
                            for (String part : qualityParts) {
                                if (part.contains("class=\\\"ion ion")) {
                                    // Takes the text after the first </i> up to the first p, so
                                    // </i> 1080p gives 1080; a part lacking </i> throws and ends
                                    // the parse.
                                    String label = part.split("</i>")[1].split("p")[0].trim();
                                    if (!qualities.contains(label) && activity.isQualityLabel(label)) {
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
                            // Nothing is added to the activity's lists unless at least one label
                            // and one link were found.
                            if (qualities.size() > 0 && links.size() > 0) {
                                // These activity lists are appended to, so results from earlier
                                // pages stay in them.
                                activity.candidateKeys.addAll(qualities);
                                activity.candidateUrls.addAll(links);
                                if (play) {
                                    activity.playResolvedUrl(quality, qualities, links);
                                } else if (openExternal) {
                                    activity.openExternalLink(quality, qualities, links);
                                } else if (showDownloads) {
                                    activity.showDownloadQualities(qualities, links);
                                }
                            }
                            // Reached both on success and when nothing usable was found; neither
                            // case retries.
                            activity.hideLoading();
                            return;
                        }
                        catch (Exception exception) {
                            // With allowRetry set, a parse exception falls through to the single
                            // retry.
                            if (!allowRetry) {
                                activity.hideLoading();
                                return;
                            }
                        }
                    } else if (!allowRetry) {
                        activity.hideLoading();
                        return;
                    }
                } else if (!allowRetry) {
                    activity.hideLoading();
                    return;
                }
                // one delayed retry, this time without fallback
                try {
                    // The retry is created with allowRetry false, so it can't schedule another
                    // retry. The Handler binds to the calling thread's Looper, and a thread
                    // without one throws, which is caught below.
                    new Handler().postDelayed(new DelayedDownloadTask(activity, play, quality, openExternal, showDownloads, false), 800L);
                }
                catch (Exception exception) {
                    // Reached only if the Handler could not be created or the post failed.
                    activity.hideLoading();
                }
                return;
            }
            default: {
                // Any mode other than 0 lands here, so host must be a SearchFilms.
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
                                    String label = part.split("</i>")[1].split("p")[0].trim();
                                    // Unlike mode 0, labels are checked against a fixed list,
                                    // which includes 780 alongside the usual heights.
                                    if (!qualities.contains(label) && (label.equals("240") || label.equals("360")
                                            || label.equals("480") || label.equals("720") || label.equals("780")
                                            || label.equals("1080"))) {
                                        qualities.add(label);
                                    }
                                }
                            }
                            for (String part : linkParts) {
                                if (part.contains("http") && !part.contains(".rar")) {
                                    // Same extraction as mode 0: the text from the first http to
                                    // the next double quote, minus the trailing backslash.
                                    String link = "http" + part.split("http")[1].split("\\\"")[0].trim();
                                    // strip the backslash left over from the escaped quote
                                    String trimmed = link.substring(0, link.length() - 1);
                                    if (!links.contains(trimmed)) {
                                        links.add(trimmed);
                                    }
                                }
                            }
                            if (qualities.size() > 0 && links.size() > 0) {
                                // The fields differ from mode 0 but are likewise appended to, not
                                // cleared.
                                activity.qualityLabels.addAll(qualities);
                                activity.qualityUrls.addAll(links);
                                if (play) {
                                    activity.playMatchedQuality(quality, qualities, links);
                                } else if (openExternal) {
                                    activity.openExternalLink(quality, qualities, links);
                                } else if (showDownloads) {
                                    activity.showDownloadQualities(qualities, links);
                                }
                            }
                            // This branch releases the web view, where mode 0 only hides the
                            // loading indicator.
                            activity.destroyWebView();
                            return;
                        }
                        catch (Exception exception) {
                            // A parse exception with allowRetry set falls through to the retry
                            // below.
                            if (!allowRetry) {
                                activity.destroyWebView();
                                return;
                            }
                        }
                    } else if (!allowRetry) {
                        // No resolution marker and no retry allowed, so the web view is released
                        // with nothing parsed.
                        activity.destroyWebView();
                        return;
                    }
                } else if (!allowRetry) {
                    activity.destroyWebView();
                    return;
                }
                // one delayed retry, this time without fallback
                try {
                    // Retries through DownloadScriptRunnable with allowRetry false, so at most one
                    // extra attempt follows; if the Handler cannot be created on this thread, the
                    // web view is destroyed instead.
                    new Handler().postDelayed(new DownloadScriptRunnable(activity, play, quality, openExternal, showDownloads, false), 800L);
                }
                catch (Exception exception) {
                    activity.destroyWebView();
                }
                return;
            }
        }
    }
}
