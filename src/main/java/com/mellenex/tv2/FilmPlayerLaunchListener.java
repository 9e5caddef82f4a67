/*
 * Handles the MP4 choice in a film dialog. It stores the selected URL in a shared array slot and
 * proceeds only if the URL contains "mp4". It then reports a view for the current film and sends
 * its fields to Player as string extras. When updateAdState() yields "1" and Raisia.interstitialAd
 * is loaded, Player is started from the ad's dismiss or show-failure callback; otherwise it starts
 * at once. The loading indicator is dismissed on all paths, and a long error toast covers rejected
 * URLs and thrown exceptions.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


/** خيار مشغّل MP4 في فيلم. */
public final class FilmPlayerLaunchListener implements DialogInterface.OnClickListener {
    /**
     * Film screen providing the current film, channel-name view and context, and receiving the
     * returnFromPlayer flag.
     */
    public final FilmActivity activity;
    /**
     * Shared one-element array; each click replaces index 0, so it must not be empty.
     */
    public final String[] urls;
    /**
     * Value placed in urls[0] when this option is clicked.
     */
    public final String url;

    public FilmPlayerLaunchListener(FilmActivity activity, String[] urls, String url) {
        this.activity = activity;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Callbacks read urls[0] only when they fire, so a later write to the array changes the
        // launched URL.
        urls[0] = url;
        // Case-sensitive contains: "v.mp4" passes, "V.MP4" fails to the toast. A null url throws
        // outside the try.
        if (urls[0].contains("mp4")) {
            try {
                // Sent before the ad or the launch, so the view is reported even if a later step
                // throws.
                activity.reportView(activity.currentFilm.getString("id"));
                // Only an exact "1" selects the ad branch; a null result throws and ends in the
                // toast.
                if (activity.updateAdState().equals("1")) {
                    // A null slot means no ad is available, so Player starts directly in the else
                    // branch.
                    if (Raisia.interstitialAd != null) {
                        // Setting the callback before show() defers the launch until the ad ends
                        // or fails.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                // Any exception here is dropped; the ad slot is cleared and the
                                // flag set regardless.
                                try {
                                    Intent intent = new Intent(activity.self, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentFilm.getString("user"));
                                    extras.putString("header", activity.currentFilm.getString("header"));
                                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                                    extras.putString("cha_name",activity.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", activity.currentFilm.getString("url2"));
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                }

                                // Later clicks skip the ad branch until this field is assigned
                                // again.
                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Repeats the dismiss launch so playback still begins when the ad
                                // cannot show.
                                try {
                                    Intent intent = new Intent(activity.self, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentFilm.getString("user"));
                                    extras.putString("header", activity.currentFilm.getString("header"));
                                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                                    extras.putString("cha_name",activity.channelNameText.getText().toString());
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
                        // show() returns immediately, so the loading indicator is dismissed below
                        // while the ad runs.
                        Raisia.interstitialAd.show(activity);
                    } else {
                        // Flag set before startActivity here, after it in the callbacks.
                        activity.returnFromPlayer = true;
                        Intent intent = new Intent(activity.self, Player.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", activity.currentFilm.getString("user"));
                        extras.putString("header", activity.currentFilm.getString("header"));
                        extras.putString("proxy", activity.currentFilm.getString("proxy"));
                        extras.putString("cha_name",activity.channelNameText.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", activity.currentFilm.getString("url2"));
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    }
                } else {
                    // Without the ad flag, the flag is set only if no ad is loaded; a loaded ad
                    // remains unused in the slot.
                    if (Raisia.interstitialAd == null) {
                        activity.returnFromPlayer = true;
                    }
                    // All extras are strings with "isFilm" fixed at "1"; the channel name comes
                    // from the view's text.
                    Intent intent = new Intent(activity.self, Player.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", activity.currentFilm.getString("user"));
                    extras.putString("header", activity.currentFilm.getString("header"));
                    extras.putString("proxy", activity.currentFilm.getString("proxy"));
                    extras.putString("cha_name",activity.channelNameText.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", activity.currentFilm.getString("url2"));
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
                // Runs on each path that did not throw; returning avoids the toast.
                activity.dismissLoading();
                return;
            } catch (Exception e) {
            }
        }
        // Reached when "mp4" is absent or the try threw.
        activity.dismissLoading();
        Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
