package app.callbacks;

import com.mellenex.tv2.EpsActivity;

public final class JavascriptRetryTask implements Runnable {
    public final EpsActivity activity;
    public final boolean retry;

    public JavascriptRetryTask(EpsActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override
    public final void run() {
        // Sends the page's whole html markup to EpsScriptResultHandler; retry tells it whether one
        // more attempt is allowed.
        activity.webView.evaluateJavascript("(function() { return (document.getElementsByTagName('html')[0].innerHTML); })();",
                new EpsScriptResultHandler(activity, retry));
    }
}
