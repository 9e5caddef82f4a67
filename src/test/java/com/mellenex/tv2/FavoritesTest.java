/*
 * Robolectric tests for FavoriteActivity, which reads favorite files from the app's external
 * favorites folder and lists them in a grid. Each test first writes files with save, then builds
 * the screen with open. It drives the screen through name, tap and the screen's own button
 * handlers. It then checks views, launched intents and the requests that BackendServer logged. The
 * backend and codec are started before each test and stopped after it, so each test works against
 * a freshly started server.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void start() throws Exception {
        // Starts the local backend whose request log the tests read through
        // BackendServer.requests; Run.stop in stop shuts it down again.
        Run.backend();
        Run.codec();
    }

    @After
    public void stop() {
        Run.stop();
    }

    /** Saves a favorite file as the film and series screens write it. */
    private static File save(String type, String id, String name, String version, long time) throws Exception {
        // This is the folder the screen scans: the external files root plus favorites, created if
        // absent.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "favorites");
        dir.mkdirs();
        // The name is type_id.txt, so saving the same type and id twice overwrites one file rather
        // than adding a second.
        File file = new File(dir, type + "_" + id + ".txt");
        // time is stored as a string and orders the grid newest first, while version_save decides
        // whether the screen keeps the file, as the first test shows by dropping the version 1
        // film.
        JSONObject item = new JSONObject().put("type", type).put("id", id).put("name", name)
                .put("image", "http://127.0.0.1:4661/img/poster.png").put("story", "story").put("info", "info")
                .put("version_save", version).put("time", String.valueOf(time));
        Files.write(file.toPath(), item.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static FavoriteActivity open(int count) {
        // setup runs the activity through create, start and resume, so the grid is filled once
        // this returns.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        GridView grid = favorites.findViewById(R.id.Grid_mode2);
        // A count of zero skips the size check, which is the case where nothing was saved and the
        // grid may hold no rows.
        if (count > 0) {
            assertEquals(count, grid.getAdapter().getCount());
        }
        return favorites;
    }

    private static String name(FavoriteActivity favorites, int position) {
        GridView grid = favorites.findViewById(R.id.Grid_mode2);
        // getView with a null convertView inflates a fresh cell for the position, so the text read
        // is exactly what the adapter binds there.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.name)).getText().toString();
    }

    private static void tap(FavoriteActivity favorites, int position) {
        GridView grid = favorites.findViewById(R.id.Grid_mode2);
        // Clicking the fresh cell's root runs the listener the adapter set on that view, the same
        // path as a user's tap.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.ciRootView).performClick();
    }

    @Test
    public void savedItemsShowNewestFirstAndOldFilesGo() throws Exception {
        // With times 1000, 2000 and 3000, the version 1 film is newest but is removed, leaving the
        // series (2000) at position 0 and the direct film (1000) at position 1.
        save("film", "30001", "Film Direct", "2", 1000);
        save("series", "501", "Series Two Seasons", "2", 2000);
        File old = save("film", "30002", "Film Vidhd", "1", 3000);
        FavoriteActivity favorites = open(2);
        assertEquals("Series Two Seasons", name(favorites, 0));
        assertEquals("Film Direct", name(favorites, 1));
        assertFalse(old.exists());
    }

    @Test
    public void withNothingSavedTheNotFoundViewShows() {
        FavoriteActivity favorites = open(0);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.noFound).getVisibility());
    }

    @Test
    public void aSavedFilmIsFetchedRecordedAndPlayed() throws Exception {
        save("film", "30001", "Film Direct", "2", 1000);
        FavoriteActivity favorites = open(1);
        tap(favorites, 0);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.Show_Space).getVisibility());
        assertEquals("Film Direct", ((TextView) favorites.findViewById(R.id.name_channel)).getText().toString());
        // The handler is called directly with a null view, as the play button would call it.
        favorites.ShowFilmOrSeries(null);
        Intent player = Run.next();
        assertEquals("http://127.0.0.1:4661/media/f1.mp4", player.getStringExtra("url"));
        assertEquals("Film Direct", player.getStringExtra("cha_name"));
        // The info request for id 30001 is already logged when the player intent is taken, while
        // the view report is awaited with Run.until instead of checked at once.
        String sent = String.join("\n", BackendServer.requests);
        assertTrue(sent.contains("FilmeRInfoxz {\"id\":\"30001\"}"));
        assertTrue(Run.until(() -> BackendServer.requests.stream().anyMatch(r -> r.contains("FlmSeRxzViws"))));
    }

    @Test
    public void aSavedVidhdFilmOffersItsQualities() throws Exception {
        save("film", "30002", "Film Vidhd", "2", 1000);
        FavoriteActivity favorites = open(1);
        tap(favorites, 0);
        favorites.ShowFilmOrSeries(null);
        // Row 1 of the quality sheet leads to the 720 link.
        Run.pick(Run.sheet(), 1);
        assertEquals("http://127.0.0.1:4661/cdn.net/hd720/v.mp4", Run.next().getStringExtra("url"));
    }

    @Test
    public void aSavedSeriesListsItsSeasonsOrOpensItsEpisodes() throws Exception {
        // Times 2000 and 1000 put the two-season series at position 0 and the one-season series at
        // position 1.
        save("series", "501", "Series Two Seasons", "2", 2000);
        save("series", "502", "Series One Season", "2", 1000);
        FavoriteActivity favorites = open(2);
        tap(favorites, 0);
        favorites.ShowFilmOrSeries(null);
        ListView seasons = favorites.findViewById(R.id.listView);
        assertTrue(Run.until(() -> seasons.getAdapter() != null && seasons.getAdapter().getCount() == 2));
        favorites.onBackPressed();
        tap(favorites, 1);
        favorites.ShowFilmOrSeries(null);
        // With a single season no list is shown; the episodes screen is started straight away with
        // the series id.
        Intent episodes = Run.next();
        assertEquals(EpsActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("502", episodes.getStringExtra("series_id"));
    }

    @Test
    public void aSeasonNameWithoutANumberSortsBeforeTheNumberedOnes() throws Exception {
        // Three plain names and three carrying the مدبلج word, in mixed order, as the sort input.
        String seasons = "[{\"name\":\"S3\"},{\"name\":\"Special\"},{\"name\":\"S1\"},"
                + "{\"name\":\"S3 مدبلج\"},{\"name\":\"مدبلج\"},{\"name\":\"S1 مدبلج\"}]";
        // FavoriteActivity and Raisia each have their own sortDubbedLast, and both must give the
        // same order for the same input.
        for (JSONArray sorted : new JSONArray[] {FavoriteActivity.sortDubbedLast(new JSONArray(seasons)), Raisia.sortDubbedLast(new JSONArray(seasons))}) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < sorted.length(); i++) {
                names.append(sorted.getJSONObject(i).getString("name")).append(',');
            }
            // Names without the مدبلج word come first, then those with it; in each group the
            // unnumbered name leads and S1 precedes S3.
            assertEquals("Special,S1,S3,مدبلج,S1 مدبلج,S3 مدبلج,", names.toString());
        }
    }

    @Test
    public void theStarDeletesTheFileAndReloadsToNotFound() throws Exception {
        File film = save("film", "30001", "Film Direct", "2", 1000);
        FavoriteActivity favorites = open(1);
        tap(favorites, 0);
        // The star handler deletes the open item's file and reloads; with no files left the panel
        // hides and the not found view shows.
        favorites.DoFavorite(null);
        assertFalse(film.exists());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.noFound).getVisibility());
        assertEquals(View.GONE, favorites.findViewById(R.id.Show_Space).getVisibility());
    }
}
