/*
 * Handles picking the MP4 option in a favorites dialog. The chosen URL goes into element 0 of a
 * shared array, and only URLs containing "mp4" continue. For those, the click records a view for
 * the current item and builds a Player intent from the item's fields. When nextShowFlag() returns
 * "1" and Raisia.interstitialAd is loaded, the launch moves into the ad's dismiss or show-failure
 * callback; otherwise Player starts immediately. Every path dismisses the loading dialog, and any
 * rejected URL or thrown exception ends in a long error toast.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


/** خيار مشغّل MP4 في مفضلة. */
public final class FavoritePlayerLaunchListener implements DialogInterface.OnClickListener {
    /**
     * Source of the current item, the channel-name view and the loading dialog, and holder of the
     * returnFromPlayer flag set on launch.
     */
    public final FavoriteActivity activity;
    /**
     * One-slot array shared with the caller; element 0 is replaced on each click, so the array
     * must have at least one element.
     */
    public final String[] urls;
    /**
     * URL written into urls[0] when this option is clicked.
     */
    public final String url;

    public FavoritePlayerLaunchListener(FavoriteActivity activity, String[] urls, String url) {
        this.activity = activity;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The deferred callbacks read urls[0] when they run, not now, so a later write to the same
        // array changes the launched URL.
        urls[0] = url;
        // Case-sensitive contains: "a.mp4" and "mp4stream" both pass, but "A.MP4" fails and goes
        // to the toast. A null url throws before the try is entered.
        if (urls[0].contains("mp4")) {
            try {
                // Sent first, so the view counts even when building the intent later throws.
                activity.sendViewRecord(activity.currentItem.getString("id"));
                // Only an exact "1" takes the ad branch; a null return throws and ends in the
                // toast.
                if (activity.nextShowFlag().equals("1")) {
                    // A null slot means no ad is loaded, so the else branch starts Player without
                    // waiting.
                    if (Raisia.interstitialAd != null) {
                        // Registering the callback before show() is what defers the launch until
                        // the ad is closed or fails.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                // Exceptions here are dropped; the slot is still cleared and the
                                // flag still set even if Player does not open.
                                try {
                                    Intent intent = new Intent(activity.activity, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentItem.getString("user"));
                                    extras.putString("header", activity.currentItem.getString("header"));
                                    extras.putString("proxy", activity.currentItem.getString("proxy"));
                                    extras.putString("cha_name", activity.channelNameView.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", activity.currentItem.getString("url2"));
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                }

                                // Emptying the shared slot makes later clicks skip the ad unless
                                // the field is set again.
                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Mirrors the dismiss path so a failed ad still leads to playback.
                                try {
                                    Intent intent = new Intent(activity.activity, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", activity.currentItem.getString("user"));
                                    extras.putString("header", activity.currentItem.getString("header"));
                                    extras.putString("proxy", activity.currentItem.getString("proxy"));
                                    extras.putString("cha_name", activity.channelNameView.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", activity.currentItem.getString("url2"));
                                    intent.putExtras(extras);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                }

                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }
                        });
                        // show() returns at once, so the dialog is dismissed below while the ad is
                        // on screen.
                        Raisia.interstitialAd.show(activity);
                    } else {
                        // Set before startActivity on this path, but after it inside the
                        // callbacks.
                        activity.returnFromPlayer = true;
                        Intent intent = new Intent(activity.activity, Player.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", activity.currentItem.getString("user"));
                        extras.putString("header", activity.currentItem.getString("header"));
                        extras.putString("proxy", activity.currentItem.getString("proxy"));
                        extras.putString("cha_name", activity.channelNameView.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", activity.currentItem.getString("url2"));
                        intent.putExtras(extras);
                        activity.startActivity(intent);
                    }
                } else {
                    // Without the ad flag, returnFromPlayer is set only if no ad is loaded; a
                    // loaded ad is left in place and not shown.
                    if (Raisia.interstitialAd == null) {
                        activity.returnFromPlayer = true;
                    }
                    // All extras are strings, with "isFilm" always "1"; "cha_name" is read from
                    // the view's displayed text.
                    Intent intent = new Intent(activity.activity, Player.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", activity.currentItem.getString("user"));
                    extras.putString("header", activity.currentItem.getString("header"));
                    extras.putString("proxy", activity.currentItem.getString("proxy"));
                    extras.putString("cha_name", activity.channelNameView.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", activity.currentItem.getString("url2"));
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                }
                // Runs on each path that did not throw; returning here skips the toast.
                activity.dismissLoadingDialog();
                return;
            } catch (Exception e) {
            }
        }

        // Reached when the URL lacks "mp4" or anything inside the try threw.
        activity.dismissLoadingDialog();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
