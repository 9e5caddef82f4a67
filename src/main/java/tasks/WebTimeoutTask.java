package tasks;

import android.widget.Toast;

import com.mellenex.tv2.FavoriteActivity;

/**
 * FavoriteActivity's film page showed nothing in the hidden WebView within its time: a late page is
 * ignored, the WebView and the loading dialog go, and an error shows.
 */
public final class WebTimeoutTask implements Runnable {
    public final int kind;
    public final FavoriteActivity activity;

    public WebTimeoutTask(int kind, FavoriteActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.webCallbackEnabled = true;
        activity.destroyHiddenWebView();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
