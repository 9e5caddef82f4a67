/*
 * Plays a film picked from search results when one dialog option is tapped. The option's link goes
 * into urls[0], and only a link containing "mp4" goes on; the film id is passed to
 * fetchFilmDetails and the Player screen is started with the link and selectedFilm fields. If
 * toggleAdState() gives "1" and the static Raisia.interstitialAd is loaded, that ad is shown and
 * its callbacks start the Player. films.playerLaunched is set on most launch paths, and the
 * loading dialog is dismissed whether the launch succeeds or fails.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


public final class SearchFilmAltPlayListener implements DialogInterface.OnClickListener {
    public final SearchFilms films;
    /**
     * Shared one-slot holder: index 0 must exist, and the ad callbacks read it when they fire.
     */
    public final String[] urls;
    public final String url;

    public SearchFilmAltPlayListener(SearchFilms films, String[] urls, String url) {
        this.films = films;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Written before validation, so a refused link still replaces the stored one.
        urls[0] = url;
        // Substring check only: "clip.mp4" is accepted, "clip.mkv" ends in the error toast.
        if(url.contains("mp4")) {
            // Exceptions here are caught silently and fall through to the dismiss-and-toast path
            // below.
            try {
                films.fetchFilmDetails(films.selectedFilm.getString("id"));

                Intent myIntent;
                Bundle extras;
                // toggleAdState() is called on every click, and only an exact "1" can route the
                // launch through the ad.
                if (films.toggleAdState().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // The ad used is the static one on Raisia, so showing and clearing it here
                        // also affects Raisia's own listeners.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    // Created only when the ad closes, so urls[0], selectedFilm
                                    // and the channel name text are read then.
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
                                // Emptied after use even if starting the Player failed, since the
                                // catch above ignores the error.
                                Raisia.interstitialAd = null;
                                films.playerLaunched = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    // Mirrors the dismissal path so playback still starts when the
                                    // ad cannot be shown.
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
                        // show returns immediately; dismissLoadingDialog runs before either
                        // callback fires.
                        Raisia.interstitialAd.show(films);
                    } else {
                        // Set up front because no callback exists on this path to set it.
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
                    // With the state not "1", the flag is set only when no ad is loaded; otherwise
                    // it keeps its previous value while the Player still starts.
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
        // Reached for a link without "mp4" or after any exception swallowed above.
        films.dismissLoadingDialog();
        Toast.makeText(films.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
