/*
 * An ad full-screen callback that starts Player for one film url once an interstitial closes or
 * fails to show. It uses a fixed Referer and takes user, proxy and url2 from raisia.currentFilm.
 * Both callbacks share the same body, then clear the shared Raisia.interstitialAd and set
 * awaitingPlayerReturn.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

// يفتح المشغل برابط الفيلم وبياناته؛ onAdDismissedFullScreenContent و onAdFailedToShowFullScreenContent يفعلان الشيء نفسه.
public final class RaisiaPlayTask extends FullScreenContentCallback {

    public final Raisia raisia;
    public final String url;

    public RaisiaPlayTask(Raisia raisia, String filmUrl) {
        this.raisia = raisia;
        this.url = filmUrl;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // Builds the Intent from raisia.context but launches through raisia.startActivity.
            Intent intent = new Intent(raisia.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", raisia.currentFilm.getString("user"));
            // Fixed header in "name,value" form, the same value that FilmPlayTask uses.
            bundle.putString("header", "Referer,https://vadbam.com/");
            // A missing key makes getString throw. The exception is swallowed, and the player is
            // not started.
            bundle.putString("proxy", raisia.currentFilm.getString("proxy"));
            bundle.putString("cha_name", raisia.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", raisia.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            raisia.startActivity(intent);
        } catch (Exception ex) {
        }
        // Outside the try, so this runs whether or not the launch succeeded.
        Raisia.interstitialAd = null;
        raisia.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same body as onAdDismissedFullScreenContent. Edit both together.
        try {
            Intent intent = new Intent(raisia.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("user", raisia.currentFilm.getString("user"));
            bundle.putString("header", "Referer,https://vadbam.com/");
            bundle.putString("proxy", raisia.currentFilm.getString("proxy"));
            bundle.putString("cha_name", raisia.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", raisia.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            raisia.startActivity(intent);
        } catch (Exception ex) {
        }
        Raisia.interstitialAd = null;
        raisia.awaitingPlayerReturn = true;
    }
}
