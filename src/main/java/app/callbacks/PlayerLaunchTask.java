/*
 * Starts Player with the url given at construction plus "user", "proxy" and "url2" from the
 * activity's current JSON item, the channel name text, an isFilm value of "1" and a fixed header
 * string. Both callbacks run identical code, so the user reaches the player whether the ad was
 * closed or failed to show. After the launch attempt, each clears the static Raisia.interstitialAd
 * and sets the activity's playItem flag.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

/**
 * Launches the player for a film once the ad callback fires. The dismissed and failed-to-show
 * callbacks do the same steps.
 */
public final class PlayerLaunchTask extends FullScreenContentCallback {
   public final FilmActivityTrend activity;
   public final String url;

   @Override
   public void onAdDismissedFullScreenContent() {
      try {
         // The intent uses the activity's activity field as its context, but startActivity is
         // called on the activity itself.
         Intent intent = new Intent(this.activity.activity, Player.class);
         Bundle extras = new Bundle();
         extras.putString("url", this.url);
         // A missing "user", "proxy" or "url2" key throws here, the catch drops the whole launch,
         // and the two lines after the catch still run.
         extras.putString("user", this.activity.current.getString("user"));
         // One string carrying the header name and value, separated by a comma.
         extras.putString("header", "Referer,https://vadbam.com/");
         extras.putString("proxy", this.activity.current.getString("proxy"));
         extras.putString("cha_name", this.activity.channelNameText.getText().toString());
         extras.putString("isFilm", "1");
         extras.putString("url2", this.activity.current.getString("url2"));
         intent.putExtras(extras);
         this.activity.startActivity(intent);
      } catch (Exception ignored) {
      }

      // Runs whether or not the launch succeeded, so the shared ad reference is always cleared.
      Raisia.interstitialAd = null;
      this.activity.playItem = true;
   }

   public PlayerLaunchTask(FilmActivityTrend activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   /**
    * adError is not read; the steps match the dismissed case.
    */
   @Override
   public void onAdFailedToShowFullScreenContent(AdError adError) {
      try {
         Intent intent = new Intent(this.activity.activity, Player.class);
         Bundle extras = new Bundle();
         extras.putString("url", this.url);
         extras.putString("user", this.activity.current.getString("user"));
         extras.putString("header", "Referer,https://vadbam.com/");
         extras.putString("proxy", this.activity.current.getString("proxy"));
         extras.putString("cha_name", this.activity.channelNameText.getText().toString());
         extras.putString("isFilm", "1");
         extras.putString("url2", this.activity.current.getString("url2"));
         intent.putExtras(extras);
         this.activity.startActivity(intent);
      } catch (Exception ignored) {
      }

      Raisia.interstitialAd = null;
      this.activity.playItem = true;
   }
}
