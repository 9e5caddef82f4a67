/*
 * Launches a trending film into the Player when a dialog option is chosen. The chosen link is
 * placed in urls[0], and links without "mp4" end with an error toast. For an "mp4" link,
 * markViewed gets the film id, and then the Player starts with the link and the current film's
 * fields as extras. If adsCheck() yields "1" and Raisia.interstitialAd is set, that ad is shown
 * first and its callbacks start the Player. trend.playItem is set on most launch paths, and
 * dismissProgress runs on success and failure alike.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


public final class TrendFilmPlayListener implements DialogInterface.OnClickListener {
    public final FilmActivityTrend trend;
    /**
     * One-slot array shared by reference; index 0 must exist and is read again when the ad
     * callbacks fire.
     */
    public final String[] urls;
    public final String url;

    public TrendFilmPlayListener(FilmActivityTrend trend, String[] urls, String url) {
        this.trend = trend;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before the link is checked, so a refused link still replaces the stored one.
        urls[0] = url;
        // Substring match: "movie.mp4" continues, "movie.webm" goes to the toast.
        if (url.contains("mp4")) {
            // Any exception inside is swallowed and the code falls through to dismissProgress and
            // the error toast.
            try {
                trend.markViewed(trend.current.getString("id"));

                Intent myIntent;
                Bundle extras;
                // adsCheck() runs on each click; only an exact "1" enables the ad branch.
                if (trend.adsCheck().equals("1")) {
                    if (Raisia.interstitialAd != null) {
                        // Uses Raisia's static ad, so its use and clearing here are shared with
                        // the other listeners.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                try {
                                    // Built at ad close, so urls[0], current and the channel name
                                    // text are read then rather than at click time.
                                    Intent myIntent = new Intent(trend.activity, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", trend.current.getString("user"));
                                    extras.putString("header", trend.current.getString("header"));
                                    extras.putString("proxy", trend.current.getString("proxy"));
                                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", trend.current.getString("url2"));
                                    myIntent.putExtras(extras);
                                    trend.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                // Cleared even if the Player start above threw, as the catch
                                // ignores it.
                                Raisia.interstitialAd = null;
                                trend.playItem = true;
                            }
                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                try {
                                    // Same launch as on dismissal, so a failed ad still leads to
                                    // playback.
                                    Intent myIntent = new Intent(trend.activity, Player.class);

                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", trend.current.getString("user"));
                                    extras.putString("header", trend.current.getString("header"));
                                    extras.putString("proxy", trend.current.getString("proxy"));
                                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", trend.current.getString("url2"));
                                    myIntent.putExtras(extras);
                                    trend.startActivity(myIntent);
                                } catch (Exception ignored) {
                                }
                                Raisia.interstitialAd = null;
                                trend.playItem = true;
                            }
                        });
                        // show does not wait; dismissProgress below runs before the ad finishes.
                        Raisia.interstitialAd.show(trend);
                    } else {
                        // Set directly since no ad callback will run on this path.
                        trend.playItem = true;
                        myIntent = new Intent(trend.activity, Player.class);

                        extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", trend.current.getString("user"));
                        extras.putString("header", trend.current.getString("header"));
                        extras.putString("proxy", trend.current.getString("proxy"));
                        extras.putString("cha_name", trend.channelNameText.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", trend.current.getString("url2"));
                        myIntent.putExtras(extras);
                        trend.startActivity(myIntent);
                    }
                } else {
                    // playItem is set here only when no ad is loaded; with one loaded, the Player
                    // starts but the flag keeps its earlier value.
                    if (Raisia.interstitialAd == null) {
                        trend.playItem = true;
                    }
                    myIntent = new Intent(trend.activity, Player.class);

                    extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", trend.current.getString("user"));
                    extras.putString("header", trend.current.getString("header"));
                    extras.putString("proxy", trend.current.getString("proxy"));
                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", trend.current.getString("url2"));
                    myIntent.putExtras(extras);
                    trend.startActivity(myIntent);
                }
                trend.dismissProgress();
                return;
            } catch (Exception ignored) {
            }
        }
        // Reached for a link lacking "mp4" or after any exception in the try block.
        trend.dismissProgress();
        Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
