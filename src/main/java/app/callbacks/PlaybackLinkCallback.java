/*
 * Turns a fetched HTML page into a direct MP4 link and starts playback from SearchFilms. The host
 * comes from the poster image URL before ".net", and the path from text after the first mp4 match:
 * the 720p section when isHd is set, the 360p section otherwise, with a shared fallback that cuts
 * before "file". After fetchFilmDetails runs for the selected film, an ad-enabled state with a
 * loaded interstitial hands the launch to SearchPlayerLauncher or SearchPlayTask and returns;
 * otherwise Player starts directly with the referer header. Every failure dismisses the loading
 * dialog and shows an error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.android.volley.Response;

public final class PlaybackLinkCallback implements Response.Listener<String> {
    public final SearchFilms searchFilms;
    public final boolean isHd;
    /**
     * The constructor sets useViewIntent to false, so launches go to Player rather than to an
     * ACTION_VIEW intent.
     */
    public final boolean useViewIntent;
    /**
     * Sent to Player as the header extra "referer,<referer>" and passed on to the ad callbacks.
     */
    public final String referer;

    public PlaybackLinkCallback(SearchFilms searchFilms, boolean isHd, String referer) {
        this.searchFilms = searchFilms;
        this.isHd = isHd;
        this.useViewIntent = false;
        this.referer = referer;
    }

    @Override
    public final void onResponse(String html) {
        SearchFilms films = searchFilms;
        try {
            String urlStr = "none";
            SearchFilms searchFilms = films;
            try {
                // The URL is held in a one-element array because that holder is what the ad
                // callbacks receive.
                final String[] mp4Url = {urlStr};

                Intent intent;
                String extracted;
                if (isHd) {
                    // The video URL is built from the host of the page's poster image and the path of the chosen quality.
                    try {
                        // String.split takes a regex, so ".mp4" matches any character followed by
                        // "mp4"; the dots in ".jpg" and ".net" are escaped. If a marker is missing, index [1]
                        // throws and the fallback runs instead.
                        String segment720 = html.split(".mp4")[1].split("720p")[1].split("sources")[0];
                        // Uses the first ".jpg" and the first img tag: a page with <img
                        // src="H.net/p.jpg" yields host "H", and ".net/" is added back below.
                        String host = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        // substring(1, length - 1) drops one character from each end of the
                        // segment, so a segment "=abc12," gives host + ".net/abc12/v.mp4"; a
                        // segment shorter than two characters makes substring throw.
                        extracted = host + ".net/" + segment720.substring(1, segment720.length() - 1) + "/v.mp4";
                    } catch (Exception ex) {
                        // Used when the 720p or sources markers are absent: the path is the text
                        // between the first mp4 match and the next "file"; if this also fails, the
                        // outer catch shows the error toast.
                        String segmentFallback = html.split(".mp4")[1].split("file")[0];
                        String hostFallback = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        extracted = hostFallback + ".net/" + segmentFallback.substring(1, segmentFallback.length() - 1) + "/v.mp4";
                    }
                    mp4Url[0] = extracted;
                    if (mp4Url[0].contains("mp4")) {
                        try {
                            final SearchFilms outer = searchFilms;
                            String filmId = outer.selectedFilm.getString("id");
                            // fetchFilmDetails runs before every launch path, including the ad
                            // path; a missing "id" key throws into the catch below.
                            outer.fetchFilmDetails(filmId);
                            if (useViewIntent) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mp4Url[0]));
                            } else if (outer.toggleAdState().equals("1")) {
                                InterstitialAd ad = Raisia.interstitialAd;
                                if (ad != null) {
                                    // The ad callback receives the URL holder and referer; this
                                    // method dismisses the dialog and returns without starting
                                    // Player or setting playerLaunched.
                                    ad.setFullScreenContentCallback(new SearchPlayerLauncher(outer, mp4Url, referer));
                                    Raisia.interstitialAd.show(outer);
                                    outer.dismissLoadingDialog();
                                    return;
                                }
                                // No ad is loaded, so Player starts at once and playerLaunched is
                                // set.
                                intent = new Intent(outer.activity, com.mellenex.tv2.Player.class);
                                outer.playerLaunched = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mp4Url[0]);
                                bundle.putString("user", outer.selectedFilm.getString("user"));
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", outer.selectedFilm.getString("proxy"));
                                bundle.putString("cha_name", outer.channelName.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", outer.selectedFilm.getString("url2"));
                                intent.putExtras(bundle);
                            } else {
                                String headerValue = "referer," + referer;
                                // Here playerLaunched is set only when no interstitial is loaded,
                                // but Player is started either way.
                                if (Raisia.interstitialAd == null) {
                                    outer.playerLaunched = true;
                                }
                                String referer2 = headerValue;
                                intent = new Intent(outer.activity, com.mellenex.tv2.Player.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("url", mp4Url[0]);
                                bundle2.putString("user", outer.selectedFilm.getString("user"));
                                bundle2.putString("header", referer2);
                                bundle2.putString("proxy", outer.selectedFilm.getString("proxy"));
                                bundle2.putString("cha_name", outer.channelName.getText().toString());
                                bundle2.putString("isFilm", "1");
                                bundle2.putString("url2", outer.selectedFilm.getString("url2"));
                                intent.putExtras(bundle2);
                            }
                            // The dialog is dismissed only after startActivity returns; on any
                            // exception above, the catch dismisses it and shows the error toast
                            // instead.
                            outer.startActivity(intent);
                            outer.dismissLoadingDialog();
                        } catch (Exception e) {
                            searchFilms.dismissLoadingDialog();
                            // The toast text reads "An error occurred!" in Arabic.
                            Toast.makeText(searchFilms.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        searchFilms.dismissLoadingDialog();
                        Toast.makeText(searchFilms.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    String extracted360;
                    try {
                        // Takes the text between the "360p" and "720p" markers after the first mp4
                        // match; a page with no 720p marker keeps everything after 360p, and a
                        // missing 360p marker throws into the fallback.
                        String segment360 = html.split(".mp4")[1].split("360p")[1].split("720p")[0];
                        String host360 = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        extracted360 = host360 + ".net/" + segment360.substring(1, segment360.length() - 1) + "/v.mp4";
                    } catch (Exception ex) {
                        String segmentFallback = html.split(".mp4")[1].split("file")[0];
                        String hostFallback = html.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0];
                        extracted360 = hostFallback + ".net/" + segmentFallback.substring(1, segmentFallback.length() - 1) + "/v.mp4";
                    }
                    mp4Url[0] = extracted360;
                    if (mp4Url[0].contains("mp4")) {
                        try {
                            final SearchFilms outer = searchFilms;
                            String filmId = outer.selectedFilm.getString("id");
                            outer.fetchFilmDetails(filmId);
                            if (useViewIntent) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mp4Url[0]));
                            } else if (outer.toggleAdState().equals("1")) {
                                InterstitialAd ad = Raisia.interstitialAd;
                                if (ad != null) {
                                    // Same flow as the HD branch, with SearchPlayTask as the ad
                                    // callback.
                                    ad.setFullScreenContentCallback(new SearchPlayTask(outer, mp4Url, referer));
                                    Raisia.interstitialAd.show(outer);
                                    outer.dismissLoadingDialog();
                                    return;
                                }
                                intent = new Intent(outer.activity, com.mellenex.tv2.Player.class);
                                outer.playerLaunched = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mp4Url[0]);
                                bundle.putString("user", outer.selectedFilm.getString("user"));
                                bundle.putString("header", "referer," + referer);
                                bundle.putString("proxy", outer.selectedFilm.getString("proxy"));
                                bundle.putString("cha_name", outer.channelName.getText().toString());
                                bundle.putString("isFilm", "1");
                                bundle.putString("url2", outer.selectedFilm.getString("url2"));
                                intent.putExtras(bundle);
                            } else {
                                String headerValue2 = "referer," + referer;
                                if (Raisia.interstitialAd == null) {
                                    outer.playerLaunched = true;
                                }
                                String referer22 = headerValue2;
                                intent = new Intent(outer.activity, com.mellenex.tv2.Player.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("url", mp4Url[0]);
                                bundle2.putString("user", outer.selectedFilm.getString("user"));
                                bundle2.putString("header", referer22);
                                bundle2.putString("proxy", outer.selectedFilm.getString("proxy"));
                                bundle2.putString("cha_name", outer.channelName.getText().toString());
                                bundle2.putString("isFilm", "1");
                                bundle2.putString("url2", outer.selectedFilm.getString("url2"));
                                intent.putExtras(bundle2);
                            }
                            outer.startActivity(intent);
                            outer.dismissLoadingDialog();
                        } catch (Exception e) {
                            searchFilms.dismissLoadingDialog();
                            Toast.makeText(searchFilms.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        searchFilms.dismissLoadingDialog();
                        Toast.makeText(searchFilms.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception ex) {
                // Catches failures of both fallbacks, such as a page without an img tag or a
                // ".jpg", so the user sees the toast instead of a crash.
                searchFilms.dismissLoadingDialog();
                Toast.makeText(searchFilms.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            // Last-resort handler with the same dialog dismissal and toast as the inner catch.
            films.dismissLoadingDialog();
            Toast.makeText(films.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
