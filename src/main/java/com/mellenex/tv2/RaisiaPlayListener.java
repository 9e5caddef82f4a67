/*
 * Handles a tap on a playback dialog option for a film shown in Raisia. It copies the chosen link
 * into urls[0] and accepts it only if it contains "mp4"; a rejected link ends in an error toast.
 * An accepted link first sends the film id to requestFilmStream. The Player screen then opens,
 * either at once or from the interstitial ad's dismiss or fail callback, depending on
 * nextAdShowState() and whether Raisia.interstitialAd is set. The loading dialog is hidden at the
 * end of both the success and the failure path.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


public final class RaisiaPlayListener implements DialogInterface.OnClickListener {
    public final Raisia raisia;
    /**
     * Only slot 0 is read or written; because the array is shared by reference, the ad callbacks
     * see the latest value stored here, not the one at setup.
     */
    public final String[] urls;
    public final String url;

    public RaisiaPlayListener(Raisia raisia, String[] urls, String url) {
        this.raisia = raisia;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stored unconditionally, so a later non-"mp4" link still overwrites the slot before being
        // refused.
        urls[0] = url;
        // Matches "mp4" anywhere, for example "video.mp4?x=1" passes while "stream.m3u8" leads to
        // the toast.
        if (url.contains("mp4")) {
            // An exception anywhere below skips the return and leads to the dialog being hidden
            // plus the error toast.
            try {
                raisia.requestFilmStream(raisia.currentFilm.getString("id"));

                Intent myIntent;
                Bundle extras;
                // nextAdShowState() runs on every click. A result of "1" plus an existing ad
                // object defers the Player launch to the callbacks.
                if (raisia.nextAdShowState().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // Both callbacks build the same Player intent, so a failed ad still ends
                        // in playback.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    // Runs after the ad closes; the link, film fields and title
                                    // text are taken as they are then.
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
                                // The ad slot is static on Raisia and emptied after one use,
                                // whether or not the intent above was started.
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
                        // Does not block; hideLoadingDialog and the return below run right after
                        // this call.
                        Raisia.interstitialAd.show(raisia);
                    } else {
                        // Set first because no callback will run to set it on this direct path.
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
                    // The flag is set only with no ad object present; if an ad is loaded but the
                    // state is not "1", the Player still starts and the flag is left unchanged.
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
        // Shared end for a refused link and for any exception swallowed above.
        raisia.hideLoadingDialog();
        Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
