package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void start() throws Exception {
        Run.backend();
        // The search screens are started directly rather than from the home screen, so the codec
        // the home screen would normally supply is placed in Raisia.cipher here.
        Run.codec();
    }

    @After
    public void stop() {
        Run.stop();
    }

    /** Types the query and waits out the debounce until the results grid shows {@code count}. */
    private static GridView type(Activity screen, String query, int count) {
        ((EditText) screen.findViewById(R.id.editText)).setText(query);
        // Moves 1000 ms of looper time so the debounced search fires. The reply is then awaited
        // with Run.until, which idles the looper and sleeps in real time for up to ten seconds.
        Run.later(1000);
        GridView grid = screen.findViewById(R.id.Grid_mode2);
        // All three conditions must hold together: the adapter exists, it holds exactly count
        // items, and the grid is visible. If they do not within ten seconds, the test fails here
        // instead of at a later tap.
        assertTrue(Run.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count
                && grid.getVisibility() == View.VISIBLE));
        return grid;
    }

    private static void tap(GridView grid, int position) {
        // Inflates a new cell for the position and clicks its ciRootView rather than a grid child.
        // This only opens the result if getView attaches the click listener to that view.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.ciRootView).performClick();
    }

    private static long searches() {
        // Counts logged requests that contain this marker text. The tests compare it with exact
        // numbers, so one query typed twice or a stray search shows up as a failure.
        return BackendServer.requests.stream().filter(r -> r.contains("Rc58NkdSea")).count();
    }

    @Test
    public void typingSearchesFilmsAndAResultPlays() {
        SearchFilms search = Robolectric.buildActivity(SearchFilms.class).setup().get();
        GridView grid = type(search, "Film Vid", 1);
        // Exactly one request even though the text changed in one step and time passed: the
        // debounce sends a single search for the query.
        assertEquals(1, searches());
        tap(grid, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.Show_Space).getVisibility());
        assertEquals("Film Vidhd", ((TextView) search.findViewById(R.id.name_channel)).getText().toString());
        // Opens the quality sheet for a result that has several qualities. Row 1 is expected to
        // lead to the hd720 link below.
        search.ShowFilm(null);
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void oneCharacterOrTheSameQueryAgainSendsNothing() {
        SearchFilms search = Robolectric.buildActivity(SearchFilms.class).setup().get();
        ((EditText) search.findViewById(R.id.editText)).setText("F");
        // The query "F" has one character. Neither the debounce nor the explicit SearchBu tap
        // below may send it, which the count of 0 checks.
        Run.later(1000);
        search.SearchBu(null);
        // The condition never holds, so this only pumps the looper for 300 ms of real time to give
        // a request the chance to be sent.
        Run.until(() -> false, 300);
        assertEquals(0, searches());
        // "Film" returns 12 results through one search. Typing the same text again and tapping
        // SearchBu must leave the count at 1.
        type(search, "Film", 12);
        Run.later(1000);
        search.SearchBu(null);
        Run.until(() -> false, 300);
        assertEquals(1, searches());
    }

    @Test
    public void aDirectResultPlaysAndTheHeartKeepsIt() {
        SearchFilms search = Robolectric.buildActivity(SearchFilms.class).setup().get();
        tap(type(search, "Film Direct", 1), 0);
        // The file name carries the id of the direct result, 30001, under a favorites folder in
        // the app's external files directory.
        File file = new File(search.getExternalFilesDir(""), "favorites/film_30001.txt");
        search.DoFavorite(null);
        assertTrue(file.exists());
        search.ShowFilm(null);
        // A direct result plays its own link without the quality sheet, so the player intent
        // follows ShowFilm at once.
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", Run.next().getStringExtra("url"));
        // The first back press hides the details panel and the second finishes the screen. This is
        // the order a maintainer must keep if back handling changes.
        search.onBackPressed();
        assertEquals(View.GONE, search.findViewById(R.id.Show_Space).getVisibility());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aSeriesResultListsItsSeasonsOrOpensItsEpisodes() {
        SearchSeries search = Robolectric.buildActivity(SearchSeries.class).setup().get();
        tap(type(search, "Series Two", 1), 0);
        assertEquals("Series Two Seasons", ((TextView) search.findViewById(R.id.name_series)).getText().toString());
        // For a series with two seasons the button fills the seasons list. Tapping row 1 starts
        // EpsActivity with season_id "2".
        search.getSeasonsEps(null);
        ListView seasons = search.findViewById(R.id.listView);
        assertTrue(Run.until(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2));
        seasons.getAdapter().getView(1, null, seasons).findViewById(R.id.ciRootView).performClick();
        Intent episodes = Run.next();
        assertEquals(EpsActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("2", episodes.getStringExtra("season_id"));

        // Closes the details panel before the second search so the new result can be tapped.
        search.onBackPressed();
        tap(type(search, "Series One", 1), 0);
        search.getSeasonsEps(null);
        // A series with one season skips the list and starts the episode screen directly. Its
        // episodes are stored in the "takeEpssFromDisk" preference, which must contain episode id
        // 9022.
        episodes = Run.next();
        assertEquals("502", episodes.getStringExtra("series_id"));
        assertTrue(search.getSharedPreferences("app", Context.MODE_PRIVATE).getString("takeEpssFromDisk", "").contains("9022"));
    }

    @Test
    public void theSeriesHeartWritesAndDeletesItsFile() {
        SearchSeries search = Robolectric.buildActivity(SearchSeries.class).setup().get();
        tap(type(search, "Series One", 1), 0);
        File file = new File(search.getExternalFilesDir(""), "favorites/series_502.txt");
        search.DoFavorite(null);
        assertTrue(file.exists());
        // Puts 1100 ms of looper time between the two heart taps. The test expects the second tap
        // to be acted on and to delete the file the first one wrote.
        Run.later(1100);
        search.DoFavorite(null);
        assertFalse(file.exists());
    }
}
