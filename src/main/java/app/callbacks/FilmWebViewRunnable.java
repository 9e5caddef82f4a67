package app.callbacks;

import com.mellenex.tv2.FilmActivity;

/**
 * Reads the markup of the first download-list element in the loaded page and hands it to
 * ResolutionCallback along with the URL and the four flags.
 */
public final class FilmWebViewRunnable implements Runnable {
    public final FilmActivity activity;
    public final boolean firstFlag;
    public final String url;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;

    public FilmWebViewRunnable(FilmActivity filmActivity, boolean firstFlag, String url, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        this.activity = filmActivity;
        this.firstFlag = firstFlag;
        this.url = url;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final void run() {
        FilmActivity filmActivity = this.activity;
        // This must be called on the UI thread. The result arrives asynchronously in
        // ResolutionCallback, not in this method.
        filmActivity.webView.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", new ResolutionCallback(filmActivity, this.firstFlag, this.url, this.secondFlag, this.thirdFlag, this.fourthFlag));
    }
}
