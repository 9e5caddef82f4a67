/*
 * Cancels the web timeout callback and, after 500 ms, posts a JavascriptRetryTask with flag true
 * once an embed page becomes visible, but only while the activity's notLoading flag is false.
 */
package app.callbacks;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellenex.tv2.EpsActivity;

public final class EmbedWebViewClient extends WebViewClient {
   public final EpsActivity activity;

   @Override
   public void onPageCommitVisible(WebView view, String url) {
      EpsActivity epsActivity;
      if (!(epsActivity = this.activity).notLoading) {
         epsActivity.webTimeoutHandler.removeCallbacks(epsActivity.webTimeoutTask);
         epsActivity = this.activity;
         (new Handler()).postDelayed(new JavascriptRetryTask(epsActivity, true), 500L);
      }

   }

   public EmbedWebViewClient(EpsActivity activity) {
      this.activity = activity;
   }
}
