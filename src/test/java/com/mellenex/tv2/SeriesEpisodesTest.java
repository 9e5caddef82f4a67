package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesEpisodesTest {
    @Before
    public void start() throws Exception {
        Run.backend();
        Run.codec();
    }

    @After
    public void stop() {
        Run.stop();
    }

    /**
     * Starts the given screen class with category {"id":"1","name":"Series"} in the "object"
     * extra, the same input for the category list and the trend list.
     */
    private static <T extends Activity> T category(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("object", "{\"id\":\"1\",\"name\":\"Series\"}");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static GridView grid(Activity screen, int count) {
        GridView grid = screen.findViewById(R.id.Grid_mode2);
        // Waits up to ten seconds for an adapter with exactly count items. Unlike the search
        // tests, visibility is not checked.
        assertTrue(Run.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count));
        return grid;
    }

    private static void tap(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.ciRootView).performClick();
    }

    /** Episode screen for the first season of the series with two seasons, read from the prefs. */
    private static EpsActivity episodes() throws Exception {
        JSONArray season = new JSONArray();
        JSONArray all = BackendServer.data.getJSONObject("episodes").getJSONArray("501");
        for (int i = all.length() - 1; i >= 0; i--) {
            if (all.getJSONObject(i).getString("season_id").equals("1")) {
                season.put(all.getJSONObject(i));
            }
        }
        // The episodes go into the preference, and the "takeEpssFromDisk" extra of "1" points the
        // screen at it. The fifty-episode test instead passes its list in the "object" extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                .putString("takeEpssFromDisk", season.toString()).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpsActivity.class)
                .putExtra("takeEpssFromDisk", "1").putExtra("name", "Series Two Seasons").putExtra("season", "")
                .putExtra("image", "http://127.0.0.1:4661/img/poster.png").putExtra("series_id", "501").putExtra("season_id", "1");
        return Robolectric.buildActivity(EpsActivity.class, intent).setup().get();
    }

    @Test
    public void aSeriesCategoryPagesAndASeriesListsItsSeasons() {
        SeriesLists series = category(SeriesLists.class);
        GridView grid = grid(series, 12);
        // Joins the request log into one string and looks for this exact marker and body. Any
        // change to the marker, field order or spacing of the paging request fails this check.
        assertTrue(String.join("\n", BackendServer.requests).contains("Pz5Tvd8NkdSeries2 {\"i\":\"1\",\"id\":\"510\"}"));
        tap(grid, 0);
        assertEquals("Series Two Seasons", ((TextView) series.findViewById(R.id.name_series)).getText().toString());
        series.getSeasonsEps(null);
        ListView seasons = series.findViewById(R.id.listView);
        assertTrue(Run.until(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2));
        // Row 0 of the seasons list is the first season, so the episode screen receives season_id
        // "1".
        seasons.getAdapter().getView(0, null, seasons).findViewById(R.id.ciRootView).performClick();
        Intent episodes = Run.next();
        assertEquals(EpsActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("1", episodes.getStringExtra("season_id"));
    }

    @Test
    public void aSeriesWithOneSeasonOpensItsEpisodesAndTheHeartKeepsIt() {
        SeriesLists series = category(SeriesLists.class);
        // Cell 1 is series 502, which has one season. Its heart writes, and then deletes,
        // favorites/series_502.txt.
        tap(grid(series, 12), 1);
        File file = new File(series.getExternalFilesDir(""), "favorites/series_502.txt");
        series.DoFavorite(null);
        assertTrue(file.exists());
        Run.later(1100);
        series.DoFavorite(null);
        assertFalse(file.exists());
        series.getSeasonsEps(null);
        Intent episodes = Run.next();
        assertEquals("502", episodes.getStringExtra("series_id"));
        // The episode intent carries "takeEpssFromDisk" "1" because the one-season path hands its
        // episodes over through the preference.
        assertEquals("1", episodes.getStringExtra("takeEpssFromDisk"));
    }

    @Test
    public void theTrendListPagesAndOpensSeasons() {
        SeriesListsTrend trend = category(SeriesListsTrend.class);
        GridView grid = grid(trend, 12);
        // The trend list sends a different marker from the category list, and its body carries id
        // 10.
        assertTrue(String.join("\n", BackendServer.requests).contains("Pz5Tvd8NkdSeries2T {\"i\":\"1\",\"id\":\"10\"}"));
        tap(grid, 1);
        trend.getSeasonsEps(null);
        assertEquals("502", Run.next().getStringExtra("series_id"));
    }

    @Test
    public void episodesAreSortedByNumberAndADirectOnePlays() throws Exception {
        EpsActivity eps = episodes();
        GridView grid = grid(eps, 3);
        // Although the input was reversed, the adapter's first item is "Episode 1", which shows
        // the screen sorts by episode number.
        assertEquals("Episode 1", ((JSONObject) grid.getAdapter().getItem(0)).getString("name"));
        assertEquals("Series Two Seasons", ((TextView) eps.findViewById(R.id.categoryName)).getText().toString());
        tap(grid, 0);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        // The player's title joins the series name and the episode name with " - ".
        assertEquals("Series Two Seasons - Episode 1", player.getStringExtra("cha_name"));
    }

    @Test
    public void fiftyEpisodesOrMoreGetTheJumpButtons() throws Exception {
        JSONArray many = new JSONArray();
        // Fifty episodes with ids 9101 to 9150 and the url "none", enough to reach the jump-button
        // threshold.
        for (int i = 1; i <= 50; i++) {
            many.put(new JSONObject().put("id", String.valueOf(9100 + i)).put("name", "Episode " + i).put("url", "none"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpsActivity.class)
                .putExtra("object", many.toString()).putExtra("name", "Long Series").putExtra("season", "")
                .putExtra("image", "none").putExtra("series_id", "599").putExtra("season_id", "1");
        EpsActivity eps = Robolectric.buildActivity(EpsActivity.class, intent).setup().get();
        grid(eps, 50);
        // With 50 episodes the jump button shows. After one is removed, 49 leaves it GONE, so the
        // threshold falls between 49 and 50.
        assertEquals(View.VISIBLE, eps.findViewById(R.id.goBottumBu).getVisibility());
        many.remove(0);
        // putExtra changes the same intent, so the second screen differs from the first only by
        // the shorter list.
        EpsActivity fewer = Robolectric.buildActivity(EpsActivity.class, intent.putExtra("object", many.toString())).setup().get();
        grid(fewer, 49);
        assertEquals(View.GONE, fewer.findViewById(R.id.goBottumBu).getVisibility());
    }

    @Test
    public void anEpisodeWithNoLinkFetchesItsPlayUrl() throws Exception {
        EpsActivity eps = episodes();
        // After sorting, cell 1 has no link. Tapping it fetches the play URL with a request that
        // carries the marker checked below.
        tap(grid(eps, 3), 1);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertTrue(String.join("\n", BackendServer.requests).contains("fH2dsepsNBzQ"));
    }

    @Test
    public void aVidhdEpisodeOffersQualitiesAndPlaysTheFetchedLink() throws Exception {
        EpsActivity eps = episodes();
        tap(grid(eps, 3), 2);
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aDownloadQualityEpisodePlaysTheLinkItsPageLists() throws Exception {
        // Uses all of series 502's stored episodes, two items, instead of one season of series
        // 501.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                .putString("takeEpssFromDisk", BackendServer.data.getJSONObject("episodes").getJSONArray("502").toString()).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpsActivity.class)
                .putExtra("takeEpssFromDisk", "1").putExtra("name", "Series One Season").putExtra("season", "")
                .putExtra("image", "none").putExtra("series_id", "502").putExtra("season_id", "1");
        EpsActivity eps = Robolectric.buildActivity(EpsActivity.class, intent).setup().get();
        tap(grid(eps, 2), 1);
        Run.pick(Run.sheet(), 1);
        // Robolectric's WebView runs no script, so Run.scrape commits the page and answers with
        // the download list. The 720p entry of that list is the URL expected in the player intent.
        Run.scrape(eps.webView);
        assertEquals("http://127.0.0.1:4661/files/f1-720.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void theBellSubscribesAndUnsubscribesTheSeriesTopic() throws Exception {
        // With the notification permission granted, the bell goes straight to subscribing once the
        // dialog is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        EpsActivity eps = episodes();
        eps.findViewById(R.id.notif_button).performClick();
        // The bell opens a confirmation dialog, and only its positive button subscribes or
        // unsubscribes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the messaging topics contain series_501. The preference Subscribe_series_501
        // then records the state as 1.
        assertTrue(Run.until(() -> FirebaseMessaging.getInstance().getTopics().contains("series_501")));
        assertEquals(1, eps.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("Subscribe_series_501", 0));
        // Lets 1000 ms of looper time pass before the second bell tap, which must reverse the
        // subscription and set the preference back to 0.
        Run.later(1000);
        eps.findViewById(R.id.notif_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Run.until(() -> !FirebaseMessaging.getInstance().getTopics().contains("series_501")));
        assertEquals(0, eps.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("Subscribe_series_501", 0));
    }

    @Test
    public void withoutThePermissionTheBellAsksForIt() throws Exception {
        EpsActivity eps = episodes();
        eps.findViewById(R.id.notif_button).performClick();
        // The permission was not granted, so confirming asks for POST_NOTIFICATIONS instead of
        // subscribing, and the topic stays absent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Run.until(() -> shadowOf(eps).getLastRequestedPermission() != null));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(eps).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("series_501"));
    }
}
