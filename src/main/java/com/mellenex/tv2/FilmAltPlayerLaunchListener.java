/*
 * Handles the MP4 option in a film dialog. The click puts the chosen URL into a shared one-slot
 * array and rejects any URL without "mp4". For accepted URLs it reports a view and starts Player
 * with the current film's fields as string extras. If updateAdState() returns "1" and
 * Raisia.interstitialAd is loaded, the start happens inside the ad's dismiss or show-failure
 * callback; otherwise Player starts immediately. The loading indicator is dismissed on every path,
 * and a rejected URL or a thrown exception leads to a long error toast.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


/** خيار مشغّل MP4 في فيلم. */
public final class FilmAltPlayerLaunchListener implements DialogInterface.OnClickListener {
    /**
     * Film screen supplying the current film, the channel-name view and the context, and holding
     * the returnFromPlayer flag.
     */
    public final FilmActivity activity;
    /**
     * Array shared with the creator; only index 0 is used and it is overwritten per click, so the
     * length must be at least 1.
     */
    public final String[] urls;
    /**
     * URL stored into urls[0] when this option is chosen.
     */
    public final String url;

    public FilmAltPlayerLaunchListener(FilmActivity activity, String[] urls, String url) {
        this.activity = activity;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callbacks read urls[0] later, so a change to the shared array before the ad ends
        // alters the URL sent to Player.
        urls[0] = url;
        // Substring match, case-sensitive: "x.mp4?t=5" passes, "X.MP4" goes to the toast. A null
        // url throws here, outside the try.
        if (urls[0].contains("mp4")) {
            try {
                // The report happens before the ad and the launch, so it is sent even if a later
                // step throws.
                activity.reportView(activity.currentFilm.getString("id"));
                // The returned string must equal "1" exactly to enter the ad branch; a null return
                // throws into the catch.
                if (activity.updateAdState().equals("1")) {
                    // A null slot means no ad is ready, so the else branch launches directly.
                    if (Raisia.interstitialAd != null) {
                        // The callback is set before show() so the launch waits for the ad to
                        // close or fail.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                // Errors in this block are dropped; the slot is cleared and the
                                // flag set even if Player fails to start.
                                try {
                                    Intent intent = new Intent(activity.self, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentFilm.getString("user"));
                                    extras.putString("header", activity.currentFilm.getString("header"));
                                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                                    extras.putString("cha_name", activity.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", activity.currentFilm.getString("url2"));
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                }

                                // After clearing, later clicks take the no-ad branch until the
                                // field is assigned again.
                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }



                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Same launch as on dismissal, so a failed ad does not block
                                // playback.
                                try {
                                    Intent intent = new Intent(activity.self, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentFilm.getString("user"));
                                    extras.putString("header", activity.currentFilm.getString("header"));
                                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                                    extras.putString("cha_name", activity.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", activity.currentFilm.getString("url2"));
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                }

                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }
                        });
                        // show() does not wait for the ad to close; the loading indicator is
                        // dismissed below while the ad is visible.
                        Raisia.interstitialAd.show(activity);
                    } else {
                        // The flag is set before startActivity here, but after it in the
                        // callbacks.
                        activity.returnFromPlayer = true;
                        Intent intent = new Intent(activity.self, Player.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", activity.currentFilm.getString("user"));
                        extras.putString("header", activity.currentFilm.getString("header"));
                        extras.putString("proxy", activity.currentFilm.getString("proxy"));
                        extras.putString("cha_name", activity.channelNameText.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", activity.currentFilm.getString("url2"));
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    }
                } else {
                    // Without the ad flag, the flag is set only when no ad is loaded; a loaded ad
                    // stays in the slot unshown.
                    if (Raisia.interstitialAd == null) {
                        activity.returnFromPlayer = true;
                    }
                    // Extras are all strings, "isFilm" is fixed at "1", and "cha_name" is taken
                    // from the view's text.
                    Intent intent = new Intent(activity.self, Player.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", activity.currentFilm.getString("user"));
                    extras.putString("header", activity.currentFilm.getString("header"));
                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                    extras.putString("cha_name", activity.channelNameText.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", activity.currentFilm.getString("url2"));
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
                // Reached on each path that did not throw; the return skips the toast.
                activity.dismissLoading();
                return;
            } catch (Exception e) {
            }
        }
        // Reached for a URL without "mp4" or after any exception in the try.
        activity.dismissLoading();
        Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
