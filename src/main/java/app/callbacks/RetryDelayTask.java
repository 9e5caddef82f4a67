package app.callbacks;

import android.os.Handler;

import com.mellenex.tv2.Raisia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Retries a stream load. While the shared retry count is below limit, it posts another attempt
 * after 500 ms; after that it falls back to playChannelStream(index, false).
 */
public final class RetryDelayTask implements Response.ErrorListener {
   public final Raisia activity;
   public final int limit;
   public final int index;
   public final String url;
   public final String name;
   public final String referer;
   public final String proxy;

   @Override
   public void onErrorResponse(VolleyError error) {
      // Raisia.retryCount is static and is shared by every instance. It is compared before it is
      // incremented, so a limit of 3 allows retries at counts 0, 1 and 2.
      if (Raisia.retryCount < limit) {
         (new Handler()).postDelayed(new RaisiaDelayedRunnable(index, limit, activity, url, name, referer, proxy), 500L);
      } else {
         activity.playChannelStream(index, false);
      }

      ++Raisia.retryCount;
   }

   public RetryDelayTask(int limit, int index, Raisia activity, String url, String name, String referer, String proxy) {
      this.activity = activity;
      this.limit = limit;
      this.index = index;
      this.url = url;
      this.name = name;
      this.referer = referer;
      this.proxy = proxy;
   }
}
