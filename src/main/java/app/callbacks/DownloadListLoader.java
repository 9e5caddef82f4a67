package app.callbacks;

import com.mellenex.tv2.EpsActivity;

/**
 * Reads the page's download list and passes its HTML, with the options flag, to
 * EpsResolutionCallback.
 */
public final class DownloadListLoader implements Runnable {
    public final EpsActivity activity;
    public final boolean showOptions;

    public DownloadListLoader(EpsActivity epsActivity, boolean showOptions) {
        this.activity = epsActivity;
        this.showOptions = showOptions;
    }

    @Override
    public final void run() {
        // Reads the HTML of the page's download list.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new EpsResolutionCallback(activity, showOptions));
    }
}
