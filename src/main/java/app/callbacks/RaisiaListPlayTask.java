/*
 * An ad full-screen callback that, once an interstitial closes or fails to show, starts Player
 * with one url taken from a list. User, proxy and url2 come from raisia.currentFilm, and the title
 * comes from filmNameText. Both callbacks build the same extras, then clear the shared
 * Raisia.interstitialAd and set awaitingPlayerReturn.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.Intent;
import android.os.Bundle;

import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the player with the stream at index in urls. The dismissed and failed-to-show callbacks do
 * the same thing, and the other overrides are empty.
 */
public final class RaisiaListPlayTask extends FullScreenContentCallback {

    public final Raisia raisia;
    public final List urls;
    /**
     * Position in urls, fixed when the task is created. If the list shrinks later, it may point
     * past the end.
     */
    public final int index;

    public RaisiaListPlayTask(Raisia raisia, ArrayList urlList, int position) {
        this.raisia = raisia;
        this.urls = urlList;
        this.index = position;
    }

    /**
     * Kept empty; clicks need no handling here.
     */
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        try {
            // raisia.context serves as the Intent's source context.
            Intent intent = new Intent(this.raisia.context, Player.class);
            Bundle bundle = new Bundle();
            // An index out of range, or an element that is not a String, throws here. The catch
            // swallows it, and the launch is skipped.
            bundle.putString("url", (String) this.urls.get(this.index));
            bundle.putString("user", this.raisia.currentFilm.getString("user"));
            // A fixed Referer in "name,value" form. Nothing per film changes it.
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", this.raisia.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.raisia.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.raisia.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            this.raisia.startActivity(intent);
        } catch (Exception e) {
        }
        // Outside the try, so the shared ad is cleared and the return flag is set even when the
        // player did not open.
        Raisia.interstitialAd = null;
        this.raisia.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Mirrors onAdDismissedFullScreenContent. Change both together.
        try {
            Intent intent = new Intent(this.raisia.context, Player.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", (String) this.urls.get(this.index));
            bundle.putString("user", this.raisia.currentFilm.getString("user"));
            bundle.putString("header", "Referer,https://wecima.tube/");
            bundle.putString("proxy", this.raisia.currentFilm.getString("proxy"));
            bundle.putString("cha_name", this.raisia.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", this.raisia.currentFilm.getString("url2"));
            intent.putExtras(bundle);
            this.raisia.startActivity(intent);
        } catch (Exception e) {
        }
        Raisia.interstitialAd = null;
        this.raisia.awaitingPlayerReturn = true;
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
