/*
 * Handles the MP4 option in the trending-films dialog. The chosen URL goes into a shared one-slot
 * array, and only URLs containing "mp4" continue. The click marks the current entry as viewed and
 * starts Player with that entry's fields as string extras. When adsCheck() returns "1" and
 * Raisia.interstitialAd is loaded, the launch runs from the ad's dismiss or show-failure callback;
 * otherwise Player opens immediately. Every path dismisses the progress indicator, and a missing
 * "mp4" or a thrown exception ends in a long error toast.
 */
package com.mellenex.tv2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;


/** خيار مشغّل MP4 في ترند الأفلام. */
public final class FilmTrendPlayerLaunchListener implements DialogInterface.OnClickListener {
    /**
     * Trending screen supplying the current entry, channel-name view and context, and holding the
     * playItem flag set on launch.
     */
    public final FilmActivityTrend trend;
    /**
     * Caller-shared array whose index 0 is overwritten on each click, so it needs at least one
     * element.
     */
    public final String[] urls;
    /**
     * URL written into urls[0] when this option is picked.
     */
    public final String url;

    public FilmTrendPlayerLaunchListener(FilmActivityTrend trend, String[] urls, String url) {
        this.trend = trend;
        this.urls = urls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callbacks read urls[0] when they run, so a change to this array before the ad closes
        // alters the launched URL.
        urls[0] = url;
        // Case-sensitive substring check: "t.mp4" passes, "T.MP4" goes to the toast. A null url
        // throws outside the try.
        if (urls[0].contains("mp4")) {
            try {
                // Marked before the ad or the launch, so it is recorded even if a later step
                // throws.
                trend.markViewed(trend.current.getString("id"));
                // The ad branch needs an exact "1"; a null return throws into the catch.
                if (trend.adsCheck().equals("1")) {
                    // A null slot means no ad is ready, so the else branch launches at once.
                    if (Raisia.interstitialAd != null) {
                        // The callback is registered before show() so the launch waits for the ad
                        // to close or fail.
                        Raisia.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public final void onAdDismissedFullScreenContent() {
                                // Exceptions here are dropped; the slot is cleared and playItem
                                // set even if Player does not start.
                                try {
                                    Intent intent = new Intent(trend.activity, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", trend.current.getString("user"));
                                    extras.putString("header", trend.current.getString("header"));
                                    extras.putString("proxy", trend.current.getString("proxy"));
                                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", trend.current.getString("url2"));
                                    intent.putExtras(extras);
                                    trend.startActivity(intent);
                                } catch (Exception e) {
                                }

                                // Clearing makes later clicks take the no-ad branch until the
                                // field is set again.
                                Raisia.interstitialAd = null;
                                trend.playItem = true;
                            }

                            @Override
                            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Same launch as on dismissal so a failed ad still leads to
                                // playback.
                                try {
                                    Intent intent = new Intent(trend.activity, Player.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("url", urls[0]);
                                    extras.putString("user", trend.current.getString("user"));
                                    extras.putString("header", trend.current.getString("header"));
                                    extras.putString("proxy", trend.current.getString("proxy"));
                                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                                    extras.putString("isFilm", "1");
                                    extras.putString("url2", trend.current.getString("url2"));
                                    intent.putExtras(extras);
                                    trend.startActivity(intent);
                                } catch (Exception e) {
                                }

                                Raisia.interstitialAd = null;
                                trend.playItem = true;
                            }
                        });
                        // show() returns before the ad closes, so the progress indicator is
                        // dismissed below while the ad is up.
                        Raisia.interstitialAd.show(trend);
                    } else {
                        // playItem is set before startActivity here, after it in the callbacks.
                        trend.playItem = true;
                        Intent intent = new Intent(trend.activity, Player.class);
                        Bundle extras = new Bundle();
                        extras.putString("url", urls[0]);
                        extras.putString("user", trend.current.getString("user"));
                        extras.putString("header", trend.current.getString("header"));
                        extras.putString("proxy", trend.current.getString("proxy"));
                        extras.putString("cha_name", trend.channelNameText.getText().toString());
                        extras.putString("isFilm", "1");
                        extras.putString("url2", trend.current.getString("url2"));
                        intent.putExtras(extras);
                        trend.startActivity(intent);
                    }
                } else {
                    // Without the ad flag, playItem is set only when no ad is loaded; a loaded ad
                    // stays unshown.
                    if (Raisia.interstitialAd == null) {
                        trend.playItem = true;
                    }
                    // Every extra is a string, "isFilm" is always "1", and "cha_name" comes from
                    // the view's text.
                    Intent intent = new Intent(trend.activity, Player.class);
                    Bundle extras = new Bundle();
                    extras.putString("url", urls[0]);
                    extras.putString("user", trend.current.getString("user"));
                    extras.putString("header", trend.current.getString("header"));
                    extras.putString("proxy", trend.current.getString("proxy"));
                    extras.putString("cha_name", trend.channelNameText.getText().toString());
                    extras.putString("isFilm", "1");
                    extras.putString("url2", trend.current.getString("url2"));
                    intent.putExtras(extras);
                    trend.startActivity(intent);
                }
                // Reached on each path that did not throw; the return skips the toast.
                trend.dismissProgress();
                return;
            } catch (Exception e) {
            }
        }
        // Reached when the URL lacks "mp4" or the try threw.
        trend.dismissProgress();
        Toast.makeText(trend.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
