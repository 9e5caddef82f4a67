/*
 * Routes network responses and two other callbacks to a target object, with kind choosing the
 * branch. In onResponse, kind 3 pulls a playable mp4 address out of page text and opens Player (or
 * shows an interstitial first), kind 4 decrypts a film search result for SearchFilms, and any
 * other kind decrypts a series' seasons and episodes for SeriesLists. b forwards a value from an
 * l2_2 target to an observer, and o cancels a ScheduledFuture target. The target's class must
 * match both the method that fires and the kind, since each branch casts it directly.
 */
package app.callbacks2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SeriesLists;

import app.callbacks.FavoritePlayTask;
import com.android.volley.Response;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks3.l2_2;
import app.callbacks3.o2_2;
import app.callbacks3.p0_2;

public final class ActivityCallback implements s5.o_2.a_2, s7.d_2, Response.Listener {
    /**
     * Selects the onResponse branch: 3 for FavoriteActivity, 4 for SearchFilms, anything else for
     * SeriesLists; b and o ignore it.
     */
    public final int kind;
    /**
     * Receiver of the callback, cast to FavoriteActivity, SearchFilms or SeriesLists in
     * onResponse, to l2_2 in b and to ScheduledFuture in o.
     */
    public final Object target;
    /**
     * Each branch casts first and then catches its own exceptions, so a parse or missing-key error
     * ends in UI cleanup (plus an error toast for kind 3 and the default branch) rather than
     * escaping the listener.
     */
    @Override public final void onResponse(Object responseData) {
        {
            switch (kind) {
                case 3:
                    FavoriteActivity favoriteActivity = (FavoriteActivity) target;
                    // For this kind the response is raw text, so the listener has to be attached
                    // to a request that delivers a String.
                    String page1 = (String) responseData;
                    try {
                        // Takes the text between the first file:" marker and the next ",label; for
                        // a page containing file:"v/a.mp4",label:"HD" this gives v/a.mp4. A page
                        // without file:" splits into one part, so [1] throws and the outer catch
                        // shows the toast.
                        String url = page1.split("file:\"")[1].split("\",label")[0];
                        // Substring test, so mp4 anywhere in the address counts, not only as the
                        // extension.
                        boolean isMp4 = url.contains("mp4");
                        if (isMp4) {
                            try {
                                // The view is recorded before playback; a missing id key throws
                                // into the inner catch and no player starts.
                                favoriteActivity.sendViewRecord(favoriteActivity.currentItem.getString("id"));
                                // An ad is considered only when the flag string is exactly "1".
                                boolean showAd = favoriteActivity.nextShowFlag().equals("1");
                                if (showAd) {
                                    InterstitialAd ad = Raisia.interstitialAd;
                                    // The static ad is null until one is loaded, in which case
                                    // playback starts directly below.
                                    if (ad != null) {
                                        // When an ad is shown, the player is started by the
                                        // callback passed to the ad rather than here, so
                                        // returnFromPlayer is not set on this path.
                                        ad.setFullScreenContentCallback(new FavoritePlayTask(favoriteActivity, url));
                                        Raisia.interstitialAd.show(favoriteActivity);
                                        favoriteActivity.dismissLoadingDialog();
                                    } else {
                                        favoriteActivity.returnFromPlayer = true;
                                        // Player receives url, user, header, proxy, cha_name,
                                        // isFilm and url2 extras; user, proxy and url2 come from
                                        // currentItem, and a missing key throws before
                                        // startActivity, landing in the inner catch.
                                        Intent myIntent = new Intent(favoriteActivity.activity, Player.class);
                                        Bundle b = new Bundle();
                                        b.putString("url", url);
                                        b.putString("user", favoriteActivity.currentItem.getString("user"));
                                        b.putString("header", "Referer,https://vadbam.com/");
                                        b.putString("proxy", favoriteActivity.currentItem.getString("proxy"));
                                        b.putString("cha_name", favoriteActivity.channelNameView.getText().toString());
                                        b.putString("isFilm", "1");
                                        b.putString("url2", favoriteActivity.currentItem.getString("url2"));
                                        myIntent.putExtras(b);
                                        favoriteActivity.startActivity(myIntent);
                                        favoriteActivity.dismissLoadingDialog();
                                    }
                                } else {
                                    // On this path returnFromPlayer is set only when no
                                    // interstitial is loaded, while the no-ad branch above sets it
                                    // unconditionally.
                                    if (Raisia.interstitialAd == null) {
                                        favoriteActivity.returnFromPlayer = true;
                                    }
                                    Intent myIntent = new Intent(favoriteActivity.activity, Player.class);
                                    Bundle b = new Bundle();
                                    b.putString("url", url);
                                    b.putString("user", favoriteActivity.currentItem.getString("user"));
                                    b.putString("header", "Referer,https://vadbam.com/");
                                    b.putString("proxy", favoriteActivity.currentItem.getString("proxy"));
                                    b.putString("cha_name", favoriteActivity.channelNameView.getText().toString());
                                    b.putString("isFilm", "1");
                                    b.putString("url2", favoriteActivity.currentItem.getString("url2"));
                                    myIntent.putExtras(b);
                                    favoriteActivity.startActivity(myIntent);
                                    favoriteActivity.dismissLoadingDialog();
                                }
                            } catch (Exception e) {
                                // dismissLoadingDialog is called on every exit from this case,
                                // whether playback starts, an ad shows or an error occurs.
                                favoriteActivity.dismissLoadingDialog();
                                Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Only mp4 sources can be played here
                            favoriteActivity.dismissLoadingDialog();
                            Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        favoriteActivity.dismissLoadingDialog();
                        Toast.makeText(favoriteActivity.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    }
                    return;
                case 4:
                    SearchFilms searchFilms = (SearchFilms) target;
                    // This kind expects a JSONObject whose res field is either the literal error
                    // or an encrypted payload.
                    JSONObject response1 = (JSONObject) responseData;
                    try {
                        if (response1.getString("res").equals("error")) {
                            searchFilms.filmsPending = false;
                            searchFilms.progressBar.setVisibility(View.GONE);
                            searchFilms.filmGrid.setVisibility(View.GONE);
                        } else if (!searchFilms.searchLoading) {
                            String resStr = response1.getString("res");
                            try {
                                // res is decrypted with the shared Raisia.cipher and must give
                                // JSON holding a films string, which is passed on without further
                                // parsing.
                                JSONObject result = new JSONObject(Raisia.cipher.decrypt(resStr));
                                searchFilms.showFilmResults(result.getString("films"));
                            } catch (Exception e) {
                                // A decryption or parse failure hides the progress bar and grid
                                // just like an error reply, but shows no toast.
                                Log.e("yyyy", "error");
                                searchFilms.filmsPending = false;
                                searchFilms.progressBar.setVisibility(View.GONE);
                                searchFilms.filmGrid.setVisibility(View.GONE);
                            }
                        } else {
                            searchFilms.filmsPending = false;
                        }
                    } catch (Exception e) {
                        searchFilms.filmsPending = false;
                        searchFilms.progressBar.setVisibility(View.GONE);
                        searchFilms.filmGrid.setVisibility(View.GONE);
                    }
                    return;
                default:
                    SeriesLists seriesLists = (SeriesLists) target;
                    JSONObject response3 = (JSONObject) responseData;
                    try {
                        if (response3.getString("res").equals("error")) {
                            // progressDialog may be null, so each path checks it first; it is
                            // dismissed on every path, before any navigation.
                            if (seriesLists.progressDialog != null) {
                                seriesLists.progressDialog.dismiss();
                            }
                            Toast.makeText(seriesLists.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                        } else {
                            if (seriesLists.progressDialog != null) {
                                seriesLists.progressDialog.dismiss();
                            }
                            // The decrypted payload must hold seasons and eps as strings of JSON
                            // array text, each parsed a second time into its own array.
                            JSONObject epsObj = new JSONObject(Raisia.cipher.decrypt(response3.getString("res")));
                            seriesLists.seasons = new JSONArray(epsObj.getString("seasons"));
                            seriesLists.episodes = new JSONArray(epsObj.getString("eps"));

                            // With two or more seasons the choice is left to showSeasons; with one
                            // season or none, the first season's episodes open directly.
                            if (seriesLists.seasons.length() > 1) {
                                seriesLists.showSeasons();
                            } else {
                                try {
                                    ArrayList<JSONObject> list = new ArrayList<>();
                                    for (int i = 0; i < seriesLists.episodes.length(); i++) {
                                        JSONObject item = seriesLists.episodes.getJSONObject(i);
                                        // Only episodes whose series_id and season_id match the
                                        // selected series and its first season are kept. Zero
                                        // seasons makes getJSONObject(0) throw, and the catch
                                        // below shows the error toast.
                                        if (item.getString("series_id").equals(seriesLists.selectedSeries.getString("id")) && item.getString("season_id").equals(seriesLists.seasons.getJSONObject(0).getString("id"))) {
                                            list.add(item);
                                        }
                                    }

                                    // If no episode matches, nothing follows: no navigation and no
                                    // toast.
                                    if (list.size() > 0) {
                                        Intent myIntent = new Intent(seriesLists.activity, EpsActivity.class);
                                        Bundle b = new Bundle();
                                        // The episode list travels through SharedPreferences under
                                        // takeEpssFromDisk as the JSON array text from
                                        // list.toString(), while the extra of the same name only
                                        // carries the flag "1". apply updates the in-memory
                                        // preferences at once, so the list is readable before the
                                        // disk write finishes.
                                        b.putString("takeEpssFromDisk", "1");
                                        SharedPreferences.Editor edit = seriesLists.preferences.edit();
                                        edit.putString("takeEpssFromDisk", list.toString());
                                        edit.apply();
                                        b.putString("name", seriesLists.selectedSeries.getString("name"));
                                        // The season name is left empty on this direct path.
                                        b.putString("season", "");
                                        b.putString("image", seriesLists.selectedSeries.getString("image"));
                                        b.putString("series_id", seriesLists.selectedSeries.getString("id"));
                                        b.putString("season_id", seriesLists.seasons.getJSONObject(0).getString("id"));
                                        myIntent.putExtras(b);
                                        seriesLists.startActivity(myIntent);
                                        seriesLists.hideSeriesDetails();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(seriesLists.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (seriesLists.progressDialog != null) {
                            seriesLists.progressDialog.dismiss();
                        }
                        Toast.makeText(seriesLists.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                    }
                    return;
            }
        }
    }

    /**
     * Nothing here checks that target fits kind; a mismatch surfaces as a ClassCastException only
     * when a callback method runs.
     */
    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Passes the d value of the target's i field to the observer's g0; the target must be an l2_2.
     */
    @Override public final void b(Object observer) {
        {
            int marker = p0_2.l0;
            ((o2_2.c_2) observer).g0(((l2_2) target).i.d);
        }
    }
    /**
     * cancel(false) stops pending runs of the scheduled task without interrupting one already
     * running; the argument is not used.
     */
    @Override public final void o(s7.i ignored) {
        {
            ((ScheduledFuture) target).cancel(false);
        }
    }
}
