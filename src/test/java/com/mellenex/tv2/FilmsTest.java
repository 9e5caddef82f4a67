/*
 * Robolectric tests for the film category screens FilmActivity and FilmActivityTrend, run against
 * the local backend. A category is opened by an intent carrying its id and name as JSON. The grid
 * is then awaited until it holds an exact count, and a film is chosen by clicking a freshly built
 * cell. Playback is driven through ShowFilm and then the quality sheet or the mirror choice. The
 * tests check the player intent's url and header extras, the requests the backend logged, the
 * favorite file, and the error toast and panels on failure.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FilmsTest {
    @Before
    public void start() throws Exception {
        Run.backend();
        Run.codec();
        // isSettingFour is static on Raisia, so setting it here holds for every screen the test
        // builds.
        Raisia.isSettingFour = true;
    }

    @After
    public void stop() {
        Run.stop();
    }

    private static <T extends Activity> T category(Class<T> screen, String id) {
        // Both screens read the category from the object extra; the name given here is what
        // categoryName shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("object", "{\"id\":\"" + id + "\",\"name\":\"Foreign films\"}");
        // The type parameter lets one helper build either the plain or the trend screen with the
        // same extra.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static GridView grid(Activity screen, int count) {
        GridView grid = screen.findViewById(R.id.Grid_mode2);
        // The wait passes only on an exact count, so a grid holding more or fewer cells than
        // expected fails the test.
        assertTrue(Run.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count));
        return grid;
    }

    /** Taps the film at {@code position} of the grid, as its cell's click does. */
    private static void tap(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        cell.findViewById(R.id.ciRootView).performClick();
    }

    @Test
    public void aCategoryPagesItsFilmsAndATapOpensThePanel() {
        FilmActivity films = category(FilmActivity.class, "1");
        // the first page of ten is laid out near its end, so the next page follows it
        GridView grid = grid(films, 12);
        assertEquals("Foreign films", ((TextView) films.findViewById(R.id.categoryName)).getText().toString());
        // The page requests are matched by the id they carry, 30010 here.
        assertTrue(String.join("\n", BackendServer.requests).contains("\"id\":\"30010\""));

        tap(grid, 5);
        assertEquals(View.VISIBLE, films.findViewById(R.id.Show_Space).getVisibility());
        assertEquals("Film Stream", ((TextView) films.findViewById(R.id.name_channel)).getText().toString());
        // Position 5 is the stream film, and its panel shows --- as the story.
        assertEquals("---", ((TextView) films.findViewById(R.id.story_txt)).getText().toString());
        // Back first closes the open panel, and the activity must not finish on that press.
        films.onBackPressed();
        assertEquals(View.GONE, films.findViewById(R.id.Show_Space).getVisibility());
        assertFalse(films.isFinishing());
    }

    @Test
    public void aFailingListShowsTheErrorPanelAndReconnectReloads() throws Exception {
        // Stopping the backend before the screen is built makes its first list request fail.
        Run.stop();
        FilmActivity films = category(FilmActivity.class, "1");
        assertTrue(Run.until(() -> films.findViewById(R.id.errorConnect).getVisibility() == View.VISIBLE));
        Run.backend();
        // Reconnect hides the error panel at once, before the reload is done; the grid then
        // refills to twelve.
        films.Reconnect(null);
        assertEquals(View.GONE, films.findViewById(R.id.errorConnect).getVisibility());
        grid(films, 12);
    }

    @Test
    public void aDirectFilmReportsItsViewAndPlays() {
        FilmActivity films = category(FilmActivity.class, "1");
        tap(grid(films, 12), 0);
        films.ShowFilm(null);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertEquals("Film Direct", player.getStringExtra("cha_name"));
        // The view report is awaited with Run.until rather than checked at once.
        assertTrue(Run.until(() -> BackendServer.requests.stream().anyMatch(r -> r.contains("FlmSeRxzViws"))));
    }

    @Test
    public void vidhdAndVadbamFilmsPlayTheLinkTheirPageGives() {
        FilmActivity films = category(FilmActivity.class, "1");
        GridView grid = grid(films, 12);
        tap(grid, 1);
        films.ShowFilm(null);
        // Position 1 is the vidhd film: row 3 gives the 360 link, and after a second ShowFilm
        // reopens the sheet, row 1 gives the 720 link.
        Run.pick(Run.sheet(), 3);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/cdn.net/sd360/v.mp4", player.getStringExtra("url"));
        films.ShowFilm(null);
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));

        tap(grid, 2);
        films.ShowFilm(null);
        // Position 2 is the vadbam film; row 2 plays the page's link with the header extra given
        // as name and value joined by a comma.
        Run.pick(Run.sheet(), 2);
        player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertEquals("Referer,https://vadbam.com/", player.getStringExtra("header"));
    }

    @Test
    public void aPlainPageGivesItsLinkOrTheMirrorChoice() {
        FilmActivity films = category(FilmActivity.class, "1");
        GridView grid = grid(films, 12);
        // The page for position 3 yields one link that plays without a dialog; the page for
        // position 4 offers a mirror choice, whose negative button plays the 720 link.
        tap(grid, 3);
        films.ShowFilm(null);
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", Run.next().getStringExtra("url"));

        tap(grid, 4);
        films.ShowFilm(null);
        Run.choice().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aDownloadQualityFilmPlaysTheLinkItsPageLists() {
        FilmActivity films = category(FilmActivity.class, "1");
        tap(grid(films, 12), 7);
        films.ShowFilm(null);
        // Row 3 loads the film's page into webView, and Run.scrape must run on that view before
        // the player intent is sent.
        Run.pick(Run.sheet(), 3);
        Run.scrape(films.webView);
        assertEquals("http://127.0.0.1:4661/files/f1-360.mp4", Run.next().getStringExtra("url"));
        // the second play reads the lists kept from the page
        films.ShowFilm(null);
        Run.pick(Run.sheet(), 3);
        assertEquals("http://127.0.0.1:4661/files/f1-360.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aMissingPageEndsInTheErrorToast() throws Exception {
        FilmActivity films = category(FilmActivity.class, "1");
        tap(grid(films, 12), 0);
        // Pointing currentFilm at a page the backend does not have makes the page fetch fail.
        films.currentFilm.put("url", "http://127.0.0.1:4661/page/gone.html");
        films.ShowFilm(null);
        assertTrue(Run.until(() -> "حدث خطأ!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theHeartWritesAndDeletesTheFavoriteFile() {
        FilmActivity films = category(FilmActivity.class, "1");
        tap(grid(films, 12), 0);
        // The same file name save in FavoritesTest writes for type film and id 30001.
        File file = new File(films.getExternalFilesDir(""), "favorites/film_30001.txt");
        films.DoFavorite(null);
        assertTrue(file.exists());
        // Time is moved on by 1100 before the second press, which then removes the file the first
        // press wrote.
        Run.later(1100);
        films.DoFavorite(null);
        assertFalse(file.exists());
    }

    @Test
    public void theTrendListPagesByCountAndPlays() {
        FilmActivityTrend trend = category(FilmActivityTrend.class, "1");
        GridView grid = grid(trend, 12);
        // The trend list sends the category id as i and a count of 10 as id, where the plain list
        // sends a film id.
        assertTrue(String.join("\n", BackendServer.requests).contains("Yh5Tvd8NkdFilms2T {\"i\":\"1\",\"id\":\"10\"}"));
        tap(grid, 1);
        trend.ShowFilm(null);
        // Row 1 of the sheet gives the 720 link, as it does on the plain screen.
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aTrendVadbamPageThatFailsClosesTheProgressWithTheErrorToast() throws Exception {
        FilmActivityTrend trend = category(FilmActivityTrend.class, "1");
        tap(grid(trend, 12), 2);
        // current is the trend screen's selected film; with its vadbam page missing, choosing row
        // 2 makes the fetch fail.
        trend.current.put("url", "http://127.0.0.1:4661/vadbam/gone.html");
        trend.ShowFilm(null);
        Run.pick(Run.sheet(), 2);
        assertTrue(Run.until(() -> "حدث خطأ!".equals(ShadowToast.getTextOfLatestToast())));
        // The failure must also dismiss the progress dialog, not only show the toast.
        assertFalse(trend.progressDialog.isShowing());
    }

    @Test
    public void trendAndNewTabsSwitchScreens() {
        FilmActivity films = category(FilmActivity.class, "1");
        films.TrendPressed(null);
        // TrendPressed starts the trend screen through an intent, which the test then builds
        // itself because Robolectric does not launch started activities.
        Intent trend = Run.next();
        assertEquals(FilmActivityTrend.class.getName(), trend.getComponent().getClassName());
        FilmActivityTrend shown = Robolectric.buildActivity(FilmActivityTrend.class, trend).setup().get();
        // NewPressed on the trend screen finishes that screen.
        shown.NewPressed(null);
        assertTrue(shown.isFinishing());
    }
}
