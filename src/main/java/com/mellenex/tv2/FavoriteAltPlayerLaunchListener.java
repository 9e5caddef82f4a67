/*
 * Handles picking the MP4 option in a favorites dialog. Each click stores the chosen URL in a
 * shared one-slot array. If that URL contains "mp4", the click records a view and opens Player
 * with the current item's fields as string extras. When nextShowFlag() returns "1" and
 * Raisia.interstitialAd holds an ad, the launch waits for the ad's dismiss or show-failure
 * callback; otherwise Player starts at once. The loading dialog is dismissed on every path, and a
 * long error toast appears when the URL lacks "mp4" or any step before the return throws.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


/** خيار مشغّل MP4 في مفضلة. */
public final class FavoriteAltPlayerLaunchListener implements DialogInterface.OnClickListener {
    /**
     * Activity whose current item, channel-name view, loading dialog and returnFromPlayer flag are
     * read and updated on each click.
     */
    public final FavoriteActivity activity;
    /**
     * Array shared with the creator of this listener; only element 0 is used, so it needs a length
     * of at least 1, and each click overwrites that slot.
     */
    public final String[] urls;
    /**
     * URL copied into urls[0] when this option is picked.
     */
    public final String url;

    public FavoriteAltPlayerLaunchListener(FavoriteActivity activity, String[] urls, String url) {
        this.activity = activity;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The ad callbacks run later and read urls[0] at that time, so any write to this array
        // before the ad closes changes which URL Player receives.
        urls[0] = url;
        if (urls[0].contains("mp4")) {
            try {
                // The view is recorded before any ad or launch, so it is sent even if a later step
                // throws and the toast is shown.
                activity.sendViewRecord(activity.currentItem.getString("id"));
                // Only the exact string "1" selects the ad branch; any other value skips the ad,
                // and a null return throws into the catch below.
                if (activity.nextShowFlag().equals("1")) {
                    // A null slot means no ad is ready, so the else branch launches Player
                    // immediately.
                    if (Raisia.interstitialAd != null) {
                        // The callback is registered before show() so the launch waits until the
                        // ad closes or fails to display.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                // Exceptions in this block are dropped, so the ad slot is still
                                // cleared and the flag still set even if Player does not start.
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

                                // Clearing the shared slot sends later clicks down the no-ad
                                // branch unless the field is assigned again.
                                Raisia.interstitialAd = null;
                                activity.returnFromPlayer = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Same launch as on dismissal, so playback still starts when the
                                // ad cannot be displayed.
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
                        // show() returns before the ad is closed, so the loading dialog below is
                        // dismissed while the ad is up, and Player starts later from a callback.
                        Raisia.interstitialAd.show(activity);
                    } else {
                        // Here the flag is set before startActivity, while the ad callbacks set it
                        // after.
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
                    // With the ad not selected, the flag is set only when no ad is loaded; a
                    // loaded ad is neither shown nor cleared.
                    if (Raisia.interstitialAd == null) {
                        activity.returnFromPlayer = true;
                    }
                    // Every extra goes in as a string, with "isFilm" fixed at "1"; the channel
                    // name comes from the view's current text, not from the item.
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
                // Reached on each path that did not throw; the return skips the error toast.
                activity.dismissLoadingDialog();
                return;
            } catch (Exception e) {
            }
        }

        // Reached when the URL lacks "mp4" or any step in the try threw.
        activity.dismissLoadingDialog();
        Toast.makeText(activity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
