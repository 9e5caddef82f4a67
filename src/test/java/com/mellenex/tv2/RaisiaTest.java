/*
 * Robolectric tests for the home screen Raisia against the local backend. They cover its start
 * chain of requests, the error panel and reconnect, and the tab bar. They also cover live channel
 * qualities, film playback by kind, the favorite heart and series. open builds the screen and
 * waits for the start chain before a test drives it. Some tests write Raisia's static fields
 * directly to set up a case, and the forced agent test puts streamAstInfo[1] back at its end.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks.DataDecodeCallback;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RaisiaTest {
    private Raisia home;

    @Before
    public void start() throws Exception {
        // Notification permission is granted before any screen is built, so the start chain runs
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Run.backend();
    }

    @After
    public void stop() {
        Run.stop();
    }

    private Raisia open() {
        home = Robolectric.buildActivity(Raisia.class).setup().get();
        // The screen counts as ready only when the progress bar is gone and the H2ds6GK9NBz11-3
        // request has been logged.
        assertTrue(Run.until(() -> home.findViewById(R.id.progressbar).getVisibility() == View.GONE
                && BackendServer.requests.stream().anyMatch(r -> r.contains("H2ds6GK9NBz11-3"))));
        // The condition is never true and the result is not asserted, so this only lets a further
        // 300 pass before the test goes on.
        Run.until(() -> false, 300);
        return home;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theStartChainFillsTheHomeScreen() {
        open();
        assertEquals("Channel 1", text(R.id.name_tv1));
        assertTrue(Run.screen(home).contains("أحدث الأفلام"));
        assertTrue(String.join("\n", BackendServer.requests).contains("S3kg8nB3r8Y"));
        // Subscribing to the main topic and saving mainURL in the app preferences are checked as
        // results of the same start.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("main"));
        assertEquals("http://127.0.0.1", home.getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", null));
    }

    @Test
    public void anUnreachableBackendShowsTheErrorPanelAndReconnectLoads() throws Exception {
        Run.stop();
        // With the backend stopped, the screen is built without open, since open would wait for a
        // chain that cannot finish.
        home = Robolectric.buildActivity(Raisia.class).setup().get();
        assertTrue(Run.until(() -> home.findViewById(R.id.errorConnect).getVisibility() == View.VISIBLE));
        Run.backend();
        home.Reconnect(null);
        assertTrue(Run.until(() -> "Channel 1".equals(text(R.id.name_tv1))));
    }

    @Test
    public void theTabBarOpensFilmsAndSeriesOnTheirTabs() {
        open();
        String[] labels = {"الأفلام", "المسلسلات"};
        // Tab 2 uses labels[0] and tab 1 uses labels[1]; of the views showing a label, the first
        // clickable one is pressed.
        for (int tab = 2; tab >= 1; tab--) {
            ArrayList<View> found = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(found, labels[2 - tab], View.FIND_VIEWS_WITH_TEXT);
            found.stream().filter(v -> v.isClickable()).findFirst().get().performClick();
            Intent films = Run.next();
            // Only the films intent carries goFilms, and FilmsMainActivity built from each intent
            // selects the matching tab.
            assertEquals(tab == 2, films.hasExtra("goFilms"));
            assertEquals(tab, Robolectric.buildActivity(FilmsMainActivity.class, films).setup().get().selectedTab);
        }
    }

    @Test
    public void aTopChannelQualityOpensThePlayer() {
        open();
        home.pressTv1(null);
        // pressTv1 shows the channel's quality buttons, and quality1 then starts Player.
        assertEquals(View.VISIBLE, home.findViewById(R.id.quality2).getVisibility());
        home.findViewById(R.id.quality1).performClick();
        Intent player = Run.next();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:4661/live/c1.m3u8", player.getStringExtra("url"));
        assertEquals("Channel 1", player.getStringExtra("cha_name"));
    }

    @Test
    public void aForcedAgentKeepsTheQualitysOwnWhereTheLookupHasNone() throws Exception {
        open();
        home.pressTv1(null);
        // These settings send the quality through the lookup and force the agent; id_map and
        // url_map name the reply fields used further down.
        Raisia.astSettings = new JSONObject("{\"getFromAst\":\"1\",\"force_ua_ast\":\"1\",\"id_map\":\"id\",\"url_map\":\"url\"}");
        Raisia.streamUsers[1] = "SlotAgent";
        // a cached entry, then the lookup's reply
        Raisia.astChannelCache.put("77", "http://127.0.0.1:4661/live/c1.m3u8,,none,,none");
        // The first field, 77, matches the cached key, so this click resolves from the cache,
        // whose agent field is none.
        Raisia.streamAstInfo[1] = "77,Channel 1,0";
        home.findViewById(R.id.quality1).performClick();
        assertEquals("SlotAgent", Run.next().getStringExtra("user"));
        // streamUsers[1] is set again so the callback path starts from the same agent.
        Raisia.streamUsers[1] = "SlotAgent";
        home.requestTime = "1700000000";
        // The callback gets id 78, which is absent from the cache, and a reply built for the same
        // requestTime that holds a url but no agent.
        new DataDecodeCallback(1, 0, home, "78", "Channel 1", "0", "0").onResponse(
                Run.astReply(home.requestTime, "{\"data\":[{\"id\":\"78\",\"url\":\"http://127.0.0.1:4661/live/c1.m3u8\"}]}"));
        assertEquals("SlotAgent", Run.next().getStringExtra("user"));
        // The static entry is put back so later tests don't start with this lookup info.
        Raisia.streamAstInfo[1] = "none";
    }

    @Test
    public void aDirectFilmPlaysFromItsPanel() {
        open();
        home.findViewById(R.id.best_movie_photo1).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.Show_Spacefilm).getVisibility());
        assertEquals("Film Direct", text(R.id.name_film));
        home.ShowFilm(null);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertEquals("1", player.getStringExtra("isFilm"));
        // Here the view report is already logged when the intent is taken, so no wait is used.
        assertTrue(String.join("\n", BackendServer.requests).contains("FlmSeRxzViws"));
    }

    @Test
    public void aVidhdFilmOffersQualitiesAndPlaysTheFetchedLink() {
        open();
        home.findViewById(R.id.best_movie_photo2).performClick();
        home.ShowFilm(null);
        QualityDialog sheet = Run.sheet();
        // Picking row 0 does nothing and leaves the sheet open; row 1 then plays the 720 link.
        Run.pick(sheet, 0);
        assertTrue(sheet.isShowing());
        Run.pick(sheet, 1);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", player.getStringExtra("url"));
        // The header extra names the embed page as referer, and the embed page's own fetch was
        // sent with a fixed referer, read from the logged headers at the same index.
        assertEquals("referer,http://127.0.0.1:4661/vidhd/embed-f2.html", player.getStringExtra("header"));
        // If the embed page was never requested, indexOf gives -1 and headers.get fails the test.
        int page = BackendServer.requests.indexOf("GET /vidhd/embed-f2.html");
        assertEquals("https://shahed4u.vip/", BackendServer.headers.get(page).getFirst("referer"));
    }

    @Test
    public void aVidhdFilmWithoutListedQualitiesDownloadsFromItsPage() {
        open();
        home.findViewById(R.id.best_movie_photo2).performClick();
        home.ShowFilm(null);
        // Row 6 is the download row after the divider; it loads the film's page into webView
        // instead of playing.
        Run.pick(Run.sheet(), 6);
        assertEquals("http://127.0.0.1:4661/wecima/f30002.html", shadowOf(home.webView).getLastLoadedUrl());
        Run.scrape(home.webView);
        // After the page is scraped a second sheet opens, and its row 1 sends a view intent for
        // the 720 file rather than starting the player.
        Run.pick(Run.sheet(), 1);
        Intent download = Run.next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:4661/files/f1-720.mp4", download.getDataString());
    }

    @Test
    public void aVadbamFilmPlaysItsPageLinkAt480() {
        open();
        home.findViewById(R.id.best_movie_photo3).performClick();
        home.ShowFilm(null);
        // Row 2 is the 480 quality, played from the page's link with its Referer header.
        Run.pick(Run.sheet(), 2);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertEquals("Referer,https://vadbam.com/", player.getStringExtra("header"));
    }

    @Test
    public void aPlainPageIsFetchedAndItsLinkOrItsMirrorsPlay() {
        open();
        home.findViewById(R.id.best_movie_photo4).performClick();
        home.ShowFilm(null);
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", Run.next().getStringExtra("url"));

        home.findViewById(R.id.best_movie_photo5).performClick();
        home.ShowFilm(null);
        // The positive button of the mirror choice plays the 360 link, where FilmsTest's negative
        // button gives the 720 one.
        Run.choice().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://127.0.0.1:4661/cdn.net/sd360/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aDownloadQualityFilmPlaysTheLinkItsPageLists() {
        open();
        home.findViewById(R.id.new_movie_photo5).performClick();
        home.ShowFilm(null);
        // Row 1 loads the page, and the player starts only once the page is scraped, with the 720
        // file and its referer header.
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/wecima/f30008.html", shadowOf(home.webView).getLastLoadedUrl());
        Run.scrape(home.webView);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/files/f1-720.mp4", player.getStringExtra("url"));
        assertEquals("Referer,https://wecima.tube/", player.getStringExtra("header"));
    }

    @Test
    public void theHeartWritesAndDeletesTheFavoriteFile() {
        open();
        home.findViewById(R.id.best_movie_photo1).performClick();
        File file = new File(home.getExternalFilesDir(""), "favorites/film_30001.txt");
        home.findViewById(R.id.favoritefilm).performClick();
        assertTrue(file.exists());
        home.findViewById(R.id.favoritefilm).performClick();
        // An immediate second press leaves the file in place; only after Run.later(1000) does the
        // third press delete it.
        assertTrue(file.exists());
        Run.later(1000);
        home.findViewById(R.id.favoritefilm).performClick();
        assertFalse(file.exists());
    }

    @Test
    public void seriesSeasonsListOrEpisodesDirectly() {
        open();
        home.findViewById(R.id.trend_series_photo1).performClick();
        assertEquals("Series Two Seasons", text(R.id.name_series));
        home.getSeasonsEps(null);
        ListView seasons = home.findViewById(R.id.listView);
        // Two seasons give a list of two rows.
        assertTrue(Run.until(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2));

        home.onBackPressed();
        home.findViewById(R.id.trend_series_photo2).performClick();
        home.getSeasonsEps(null);
        // With one season the episodes screen opens directly, carrying the series id.
        Intent episodes = Run.next();
        assertEquals(EpsActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("502", episodes.getStringExtra("series_id"));
        // The episodes data is also kept in the app preferences under takeEpssFromDisk, which must
        // contain 9021.
        assertTrue(home.getSharedPreferences("app", Context.MODE_PRIVATE).getString("takeEpssFromDisk", "").contains("9021"));
    }
}
