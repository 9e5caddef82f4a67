/*
 * Parses the string a WebView script returns into quality labels and download links, then lets the
 * Raisia activity play, open or list them according to the flags. A result is parsed only if it
 * contains resolution. Once parsing finishes, the WebView is destroyed, even if no usable pair was
 * found. A null, empty or unmatched result, or a parse error, schedules RetryResolveTask with
 * allowRetry passed as false.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.mellenex.tv2.Raisia;

import java.util.ArrayList;

/**
 * ValueCallback — collects quality labels and download links from the page HTML
 * returned by a WebView script; when nothing usable arrives and retrying is
 * allowed, it schedules another attempt after a short delay.
 */
public final class ScriptResultHandler implements ValueCallback
{
    public final Raisia raisia;
    public final boolean play;
    public final String quality;
    public final boolean openExternal;
    public final boolean showDownloads;
    public final boolean allowRetry;

    public ScriptResultHandler(Raisia _raisia, boolean _play, String _quality, boolean _openExternal, boolean _showDownloads, boolean _allowRetry)
    {
        raisia = _raisia;
        play = _play;
        quality = _quality;
        openExternal = _openExternal;
        showDownloads = _showDownloads;
        allowRetry = _allowRetry;
    }

    @Override
    public void onReceiveValue(Object obj)
    {
        String value = (String) obj;

        if (value != null && value.length() > 0)
        {
            if (value.contains("resolution"))
            {
                try
                {
                    value = raisia.unescapeUnicode(value);

                    // For labels, each resolution segment that holds an ion icon class gives the
                    // text after its first </i> up to the first p, trimmed, so </i> 720p yields
                    // 720. Only the listed heights, including 780, are kept, without duplicates.
                    String[] names = value.split("resolution");
                    ArrayList<String> quals = new ArrayList<>();
                    String[] html = value.split("href=");
                    ArrayList<String> urls = new ArrayList<>();

                    for (String q : names)
                    {
                        // The pattern has a backslash before the quote because the text still
                        // holds escaped quotes.
                        if (q.contains("class=\\\"ion ion"))
                        {
                            String qc = q.split("</i>")[1].split("p")[0].trim();
                            if (!quals.contains(qc) && (qc.equals("240") || qc.equals("360") || qc.equals("480") || qc.equals("720") || qc.equals("780") || qc.equals("1080")))
                        
                                quals.add(qc);
                        }
                    }

                    for (String mUrl : html)
                    {
                        if (mUrl.contains("http") && !mUrl.contains(".rar"))
                        {
                            // For links, the code takes the text after the first http in each href
                            // segment, prefixes http again and cuts at the first quote. It then
                            // drops the last character, the backslash left before that quote, so a
                            // segment ending /file\ followed by a quote yields .../file.
                            mUrl = "http" + mUrl.split("http")[1].split("\\\"")[0].trim();
                            mUrl = mUrl.substring(0, mUrl.length() - 1);
                            if (!urls.contains(mUrl))
                                urls.add(mUrl);
                        }
                    }

                    // Both lists must be non-empty; otherwise nothing is appended or dispatched,
                    // and the WebView is still destroyed with no retry.
                    if (quals.size() > 0 && urls.size() > 0)
                    {
                        raisia.mirrorNames.addAll(quals);
                        raisia.mirrorUrls.addAll(urls);
                        // play takes precedence over openExternal, and openExternal over showDownloads.
                        // Either way, the lists found are also appended to the shared mirror
                        // lists.
                        if (play)
                            raisia.playMatchingMirror(quality, quals, urls);
                        else if (openExternal)
                            raisia.openMirrorLink(quality, quals, urls);
                        else if (showDownloads)
                            raisia.showDownloadQualityDialog(quals, urls);
                    }

                    raisia.destroyWebView();
                    return;
                }
                catch (Exception e)
                {
                    // After a parse error, a retry is scheduled only when allowed; otherwise the
                    // WebView is destroyed now.
                    if (!allowRetry)
                    {
                        raisia.destroyWebView();
                        return;
                    }
                }
            }
            else if (!allowRetry)
            {
                raisia.destroyWebView();
                return;
            }
        }
        else if (!allowRetry)
        {
            raisia.destroyWebView();
            return;
        }

        try
        {
            // The Handler binds to the calling thread's Looper and throws if there is none, which
            // the catch turns into destroying the WebView. Otherwise the retry runs after 800 ms.
            new Handler().postDelayed(new RetryResolveTask(raisia, play, quality, openExternal, showDownloads, false), 800);
        }
        catch (Exception ee)
        {
            raisia.destroyWebView();
        }
    }
}
