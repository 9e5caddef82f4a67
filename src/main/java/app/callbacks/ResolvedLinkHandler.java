/*
 * Turns the HTML of a fetched page into a direct .mp4 link and acts on it. isHd picks which
 * quality markers are parsed, and each parse has a fallback pattern. If a loaded interstitial ad
 * should be shown, the handler shows it and returns, and EpisodePlayerLauncher or EpsPlayTask
 * opens the player afterwards. Otherwise it starts Player, or an ACTION_VIEW intent, itself. Every
 * failure hides the loading indicator and shows the same error toast, so the spinner is never left
 * up.
 */
package app.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;

public final class ResolvedLinkHandler implements com.android.volley.Response.Listener<String> {
    public final EpsActivity activity;
    /**
     * Selects the quality markers: true reads the path between "720p" and "sources", false reads
     * it between "360p" and "720p".
     */
    public final boolean isHd;
    public final boolean openExternal = false;
    /**
     * Sent to Player as a "referer,<value>" header extra and passed to both ad callbacks.
     */
    public final String referer;

    public ResolvedLinkHandler(EpsActivity epsActivity,
                               boolean isHd,
                               String referer) {
        this.activity = epsActivity;
        this.isHd = isHd;
        this.referer = referer;
    }

    @Override
    public final void onResponse(String html) {
        // Chooses between an ACTION_VIEW intent on the raw link and the in-app Player with extras.
        boolean external = this.openExternal;
        try {
            // The link is held in a one-element array because that is the form
            // EpisodePlayerLauncher and EpsPlayTask take.
            String[] urls = new String[]{"none"};
            // Every path that reaches startActivity has assigned this, because each failing path
            // returns first.
            Intent intent;
            if (isHd) {
                String videoUrl;
                // The direct link is built from the image host and the path found after the quality marker.
                try {
                    // split takes regexes, so the dot in ".mp4" matches any character. A missing
                    // marker leaves a one-element array, so [1] throws and control moves to the
                    // fallback. Example: html "...x.mp4...720p\"abc123\"sources..." gives path
                    // "\"abc123\"".
                    String path = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                    String host = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(host);
                    stringBuilder.append(".net/");
                    stringBuilder.append(path.substring(1, path.length() - 1));
                    stringBuilder.append("/v.mp4");
                    videoUrl = stringBuilder.toString();
                }
                catch (Exception exception) {
                    try {
                        // The fallback takes the path from after the first ".mp4" match up to the
                        // first "file" and builds the link the same way.
                        String path = html.split(".mp4")[1].split("file")[0];
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]);
                        stringBuilder.append(".net/");
                        stringBuilder.append(path.substring(1, path.length() - 1));
                        stringBuilder.append("/v.mp4");
                        videoUrl = stringBuilder.toString();
                    }
                    catch (Exception fallbackException) {
                        activity.hideLoading();
                        Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                urls[0] = videoUrl;
                if (!videoUrl.contains("mp4")) {
                    activity.hideLoading();
                    Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (external) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0]));
                    }
                    else {
                        Bundle bundle;
                        // The flag is compared as a string, so only "1" counts as wanting an ad. A
                        // null return throws and ends in the error toast below.
                        if (activity.shouldShowAd().equals("1")) {
                            InterstitialAd ad = Raisia.interstitialAd;
                            // A loaded ad is shown first; the player is opened by its callback.
                            if (ad != null) {
                                // The shared urls array and the referer go to the ad callback,
                                // which opens the player after the ad is closed.
                                ad.setFullScreenContentCallback(new EpisodePlayerLauncher(activity, urls, referer));
                                ad = Raisia.interstitialAd;
                                ad.show(activity);
                                activity.hideLoading();
                                return;
                            }
                            // The ad is wanted but none is loaded, so the flag is set and the
                            // player opens directly.
                            activity.adShown = true;
                            intent = new Intent(activity.self, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            // Any exception while reading currentItem or the title falls into the
                            // catch below and becomes the error toast.
                            bundle.putString("user", activity.currentItem.getString("user"));
                            // The header is passed as a single "name,value" string.
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentItem.getString("proxy"));
                            // The display name is the title view text, then " - ", then the item's
                            // name.
                            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.currentItem.getString("url2"));
                        } else {
                            // When no ad is wanted, adShown is still set if no interstitial is
                            // loaded. If one is loaded, the flag is left as it is.
                            if (Raisia.interstitialAd == null) {
                                activity.adShown = true;
                            }
                            intent = new Intent(activity.self, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            bundle.putString("user", activity.currentItem.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentItem.getString("proxy"));
                            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.currentItem.getString("url2"));
                        }
                        // Extras are attached only to the Player intent. The ACTION_VIEW intent
                        // carries just the link.
                        intent.putExtras(bundle);
                    }
                }
                catch (Exception exception) {
                    activity.hideLoading();
                    Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                String videoUrl;
                try {
                    // For the lower quality, the path lies between the "360p" and "720p" markers.
                    // If either marker is missing, the "file" fallback is used, as in the other
                    // branch.
                    String path = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
                    String host = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(host);
                    stringBuilder.append(".net/");
                    stringBuilder.append(path.substring(1, path.length() - 1));
                    stringBuilder.append("/v.mp4");
                    videoUrl = stringBuilder.toString();
                }
                catch (Exception exception) {
                    try {
                        String path = html.split(".mp4")[1].split("file")[0];
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]);
                        stringBuilder.append(".net/");
                        stringBuilder.append(path.substring(1, path.length() - 1));
                        stringBuilder.append("/v.mp4");
                        videoUrl = stringBuilder.toString();
                    }
                    catch (Exception fallbackException) {
                        activity.hideLoading();
                        Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                urls[0] = videoUrl;
                if (!videoUrl.contains("mp4")) {
                    activity.hideLoading();
                    Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (!external) {
                        Bundle bundle;
                        if (activity.shouldShowAd().equals("1")) {
                            InterstitialAd ad = Raisia.interstitialAd;
                            if (ad != null) {
                                // This is the same ad flow as the alternate parser, but
                                // EpsPlayTask opens the player after the ad.
                                ad.setFullScreenContentCallback(new EpsPlayTask(activity, urls, referer));
                                ad = Raisia.interstitialAd;
                                ad.show(activity);
                                activity.hideLoading();
                                return;
                            }
                            activity.adShown = true;
                            intent = new Intent(activity.self, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            bundle.putString("user", activity.currentItem.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentItem.getString("proxy"));
                            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.currentItem.getString("url2"));
                        } else {
                            if (Raisia.interstitialAd == null) {
                                activity.adShown = true;
                            }
                            intent = new Intent(activity.self, Player.class);
                            bundle = new Bundle();
                            bundle.putString("url", urls[0]);
                            bundle.putString("user", activity.currentItem.getString("user"));
                            bundle.putString("header", "referer," + referer);
                            bundle.putString("proxy", activity.currentItem.getString("proxy"));
                            bundle.putString("cha_name", activity.titleView.getText().toString() + " - " + activity.currentItem.getString("name"));
                            bundle.putString("isFilm", "1");
                            bundle.putString("url2", activity.currentItem.getString("url2"));
                        }
                        intent.putExtras(bundle);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0]));
                    }
                }
                catch (Exception exception) {
                    activity.hideLoading();
                    Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Loading is hidden only after the activity has started. The ad path instead hides it
            // right after showing the ad.
            activity.startActivity(intent);
            activity.hideLoading();
            return;
        }
        catch (Exception exception) {
            activity.hideLoading();
            Toast.makeText(activity.self, "\u062d\u062f\u062b \u062e\u0637\u0623!", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
