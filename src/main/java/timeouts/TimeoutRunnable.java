package timeouts;

import android.widget.Toast;

import com.mellenex.tv2.Raisia;

/**
 * Raisia's film page showed nothing in the hidden WebView within its time: a late page is ignored,
 * the WebView and the loading dialog go, and an error shows.
 */
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Raisia raisia;

    public TimeoutRunnable(int kind, Raisia raisia) {
        this.kind = kind;
        this.raisia = raisia;
    }

    @Override
    public final void run() {
        raisia.webLoadActive = true;
        raisia.destroyWebView();
        Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
