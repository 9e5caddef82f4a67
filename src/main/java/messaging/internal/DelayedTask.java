package messaging.internal;

import android.content.Intent;
import android.util.Log;

import com.mellenex.tv2.SeriesLists;
import com.mellenex.tv2.SeriesListsTrend;

/**
 * kind 0 runs when a delivery takes too long: it logs the action and calls
 * request.completer.c(null). Kind 5 re-enables favoriteClickReady on a SeriesListsTrend, and any
 * other kind re-enables canToggleFavorite on a SeriesLists.
 */
public final class DelayedTask implements java.lang.Runnable {
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                IntentDelivery.Delivery request = (IntentDelivery.Delivery) payload;
                request.getClass();
                Intent intent = request.intent;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intent.getAction() + " Releasing WakeLock.");
                request.completer.c(null);
                return;
            case 5:
                ((SeriesListsTrend) payload).favoriteClickReady = true;
                return;
            default:
                SeriesLists activity = (SeriesLists) payload;
                activity.canToggleFavorite = true;
        }
    }

    public DelayedTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
