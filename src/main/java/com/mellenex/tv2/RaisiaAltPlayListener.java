/*
 * Turns a choice in a playback dialog into a Player launch. The chosen link is stored in urls[0],
 * and a link without "mp4" ends in an error toast. Otherwise the film's id goes to
 * requestFilmStream, and the Player screen opens with the link and the current film's fields as
 * extras. When nextAdShowState() returns "1" and Raisia.interstitialAd is loaded, the launch moves
 * into the ad callbacks. Most launch paths set raisia.awaitingPlayerReturn, and the loading dialog
 * is hidden on both success and error.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


public final class RaisiaAltPlayListener implements DialogInterface.OnClickListener {
    public final Raisia raisia;
    /**
     * Held by reference, so writing index 0 is seen by whoever passed the array and by the ad
     * callbacks; only index 0 is used, so its length must be at least one.
     */
    public final String[] urls;
    public final String url;

    public RaisiaAltPlayListener(Raisia raisia, String[] urls, String url) {
        this.raisia = raisia;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Written before the "mp4" check, so even a link that is then rejected replaces urls[0].
        urls[0] = url;
        if(url.contains("mp4")) {
            // Any exception in here is swallowed and control falls through to the error toast; if
            // it comes after startActivity, the toast shows while the Player is already opening.
            try {
                raisia.requestFilmStream(raisia.currentFilm.getString("id"));

                Intent myIntent;
                Bundle extras;
                // nextAdShowState() is evaluated on every click. "1" with an ad object present
                // defers the launch to the callbacks.
                if (raisia.nextAdShowState().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // Installed before show so that the ad ending either way, closed or failed
                        // to show, still starts the Player.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    // Built only when the ad ends, so urls[0], the film fields and
                                    // the title text are read at that moment, not at click time.
                                    Intent myIntent = new Intent(raisia.context, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", raisia.currentFilm.getString("user"));
                                    extras.putString("header", raisia.currentFilm.getString("header"));
                                    extras.putString("proxy", raisia.currentFilm.getString("proxy"));
                                    extras.putString("cha_name", raisia.filmNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", raisia.currentFilm.getString("url2"));
                                    myIntent.putExtras(extras);
                                    raisia.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                // Cleared even when building the intent threw, because the catch
                                // above drops the error with no toast; with the slot empty, the
                                // next "1" click launches directly until an ad is set again.
                                Raisia.interstitialAd = null;
                                raisia.awaitingPlayerReturn = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent myIntent = new Intent(raisia.context, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", raisia.currentFilm.getString("user"));
                                    extras.putString("header", raisia.currentFilm.getString("header"));
                                    extras.putString("proxy", raisia.currentFilm.getString("proxy"));
                                    extras.putString("cha_name", raisia.filmNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", raisia.currentFilm.getString("url2"));
                                    myIntent.putExtras(extras);
                                    raisia.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                raisia.awaitingPlayerReturn = true;
                            }
                        });
                        // show returns at once, so the hideLoadingDialog below runs before the ad
                        // has ended.
                        Raisia.interstitialAd.show(raisia);
                    } else {
                        // No callback runs on this path, so the flag is set here before the direct
                        // launch.
                        raisia.awaitingPlayerReturn = true;
                        myIntent = new Intent(raisia.context, Player.class);

                        extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", raisia.currentFilm.getString("user"));
                        extras.putString("header", raisia.currentFilm.getString("header"));
                        extras.putString("proxy", raisia.currentFilm.getString("proxy"));
                        extras.putString("cha_name", raisia.filmNameText.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", raisia.currentFilm.getString("url2"));
                        myIntent.putExtras(extras);
                        raisia.startActivity(myIntent);
                    }
                } else {
                    // Here the flag is set only when no ad object exists; with one loaded, the
                    // Player starts directly and awaitingPlayerReturn keeps whatever value it had.
                    if (Raisia.interstitialAd == null) {
                        raisia.awaitingPlayerReturn = true;
                    }
                    myIntent = new Intent(raisia.context, Player.class);

                    extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", raisia.currentFilm.getString("user"));
                    extras.putString("header", raisia.currentFilm.getString("header"));
                    extras.putString("proxy", raisia.currentFilm.getString("proxy"));
                    extras.putString("cha_name", raisia.filmNameText.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", raisia.currentFilm.getString("url2"));
                    myIntent.putExtras(extras);
                    raisia.startActivity(myIntent);
                }
                raisia.hideLoadingDialog();
                return;
            } catch (Exception ignored) {
            }
        }
        // Reached when the link lacks "mp4" or when anything in the try block threw.
        raisia.hideLoadingDialog();
        Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
