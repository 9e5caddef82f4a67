/*
 * Starts playback of a search-result film from a dialog option tap. The tapped link is written
 * into urls[0], and a link without "mp4" ends in an error toast. A link with "mp4" sends the film
 * id to fetchFilmDetails, then opens the Player with the link and selectedFilm fields as extras.
 * When toggleAdState() returns "1" and Raisia.interstitialAd is set, the Player start is moved
 * into that ad's dismiss and fail callbacks. films.playerLaunched is set on most launch paths, and
 * dismissLoadingDialog runs on both outcomes.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


public final class SearchFilmPlayListener implements DialogInterface.OnClickListener {
    public final SearchFilms films;
    /**
     * Only index 0 is used; because the array is passed by reference, the value there at callback
     * time is what the Player receives.
     */
    public final String[] urls;
    public final String url;

    public SearchFilmPlayListener(SearchFilms films, String[] urls, String url) {
        this.films = films;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Always overwritten, even for a link the next check refuses.
        urls[0] = url;
        // Looks for "mp4" anywhere: "a.mp4" proceeds, "a.ts" gets the error toast.
        if (url.contains("mp4")) {
            // A thrown exception skips the return below and ends in the error toast instead.
            try {
                // The film's "id" is passed before any ad decision; an exception here stops the
                // launch.
                films.fetchFilmDetails(films.selectedFilm.getString("id"));

                Intent myIntent;
                Bundle extras;
                // Re-evaluated on each click; only the exact string "1" leads to the ad branch.
                if (films.toggleAdState().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // Registered before show so either outcome of the ad, dismissal or
                        // failure, leads to the Player.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    // Deferred to the callback, so link, film fields and channel
                                    // name reflect their state when the ad ends.
                                    Intent myIntent = new Intent(films.activity, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", films.selectedFilm.getString("user"));
                                    extras.putString("header", films.selectedFilm.getString("header"));
                                    extras.putString("proxy", films.selectedFilm.getString("proxy"));
                                    extras.putString("cha_name", films.channelName.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", films.selectedFilm.getString("url2"));
                                    myIntent.putExtras(extras);
                                    films.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                // Raisia's static ad slot is cleared after one show, whatever
                                // happened in the try above.
                                Raisia.interstitialAd = null;
                                films.playerLaunched = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    Intent myIntent = new Intent(films.activity, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", films.selectedFilm.getString("user"));
                                    extras.putString("header", films.selectedFilm.getString("header"));
                                    extras.putString("proxy", films.selectedFilm.getString("proxy"));
                                    extras.putString("cha_name", films.channelName.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", films.selectedFilm.getString("url2"));
                                    myIntent.putExtras(extras);
                                    films.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                films.playerLaunched = true;
                            }
                        });
                        // Non-blocking; dismissLoadingDialog and the return run before the user
                        // closes the ad.
                        Raisia.interstitialAd.show(films);
                    } else {
                        // Without an ad there is no callback, so the flag is set here.
                        films.playerLaunched = true;
                        myIntent = new Intent(films.activity, Player.class);

                        extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", films.selectedFilm.getString("user"));
                        extras.putString("header", films.selectedFilm.getString("header"));
                        extras.putString("proxy", films.selectedFilm.getString("proxy"));
                        extras.putString("cha_name", films.channelName.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", films.selectedFilm.getString("url2"));
                        myIntent.putExtras(extras);
                        films.startActivity(myIntent);
                    }
                } else {
                    // Only a missing ad object sets the flag here; a loaded ad leaves
                    // playerLaunched untouched though the Player starts anyway.
                    if (Raisia.interstitialAd == null) {
                        films.playerLaunched = true;
                    }
                    myIntent = new Intent(films.activity, Player.class);

                    extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", films.selectedFilm.getString("user"));
                    extras.putString("header", films.selectedFilm.getString("header"));
                    extras.putString("proxy", films.selectedFilm.getString("proxy"));
                    extras.putString("cha_name", films.channelName.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", films.selectedFilm.getString("url2"));
                    myIntent.putExtras(extras);
                    films.startActivity(myIntent);
                }
                films.dismissLoadingDialog();
                return;
            } catch (Exception ignored) {
            }
        }
        // Common end for a non-"mp4" link and for any swallowed exception.
        films.dismissLoadingDialog();
        Toast.makeText(films.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
