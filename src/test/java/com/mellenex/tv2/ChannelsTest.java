/*
 * Robolectric tests that run ChannelsActivity, Player and Player2 against a BackendServer, set up
 * through Run before each test and stopped after it. Much of the state under test is static:
 * Raisia.astSettings, the MainActivity category cache, ChannelsActivity's per-slot arrays and
 * Raisia.astChannelCache. For that reason setup resets some of it, and tests put back what they
 * change. Asynchronous results are awaited with Run.until, and activities that a click starts are
 * read back as intents through Run.next. BackendServer keeps request lines and their headers in
 * lists indexed alike.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks.ChannelParseCallback;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Before
    public void start() throws Exception {
        Run.backend();
        Run.codec();
        // The lookup is off by default. The forced-agent test switches it on mid-test, and this
        // line resets it for the next test.
        Raisia.astSettings = new JSONObject("{\"getFromAst\":\"0\"}");
        // "none" marks an empty cache slot, so each test starts with no cached channel list for
        // any category.
        Arrays.fill(MainActivity.cachedCategories, "none");
    }

    @After
    public void stop() {
        Run.stop();
    }

    /**
     * setup() drives the activity through create, start and resume, with the category passed as
     * the "object" JSON extra.
     */
    private static ChannelsActivity category(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsActivity.class)
                .putExtra("object", "{\"id\":\"" + id + "\",\"name\":\"Sport\"}");
        return Robolectric.buildActivity(ChannelsActivity.class, intent).setup().get();
    }

    /**
     * Counts recorded request lines that contain "/" plus the path, so the path can match anywhere
     * in the line.
     */
    private static long requests(String path) {
        return BackendServer.requests.stream().filter(r -> r.contains("/" + path)).count();
    }

    @Test
    public void aCategoryShowsItsChannelsAndASlotOpensThePlayer() {
        ChannelsActivity channels = category("1");
        GridView grid = channels.findViewById(R.id.Grid_mode2);
        // Category 1 returns two channels; the wait covers the asynchronous list request.
        assertTrue(Run.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Sport 1", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        // Tapping a channel opens the quality panel with a second choice shown and no third.
        cell.findViewById(R.id.ciRootView).performClick();
        assertEquals(View.VISIBLE, channels.findViewById(R.id.Quality_Space).getVisibility());
        assertEquals(View.VISIBLE, channels.findViewById(R.id.quality2).getVisibility());
        assertEquals(View.GONE, channels.findViewById(R.id.quality3).getVisibility());
        channels.findViewById(R.id.quality1).performClick();
        // Choosing the first quality starts Player with the stream URL and the channel name.
        Intent player = Run.next();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:4661/live/c1.m3u8", player.getStringExtra("url"));
        assertEquals("Sport 1", player.getStringExtra("cha_name"));
        // The tap also sends exactly one request on this path, which is awaited because it is
        // asynchronous.
        assertTrue(Run.until(() -> requests("ChanSeRxzViws") == 1));
    }

    @Test
    public void aSecondVisitReadsTheCachedListWithoutACall() {
        category("1");
        // Category id 1 fills cache slot 1 once its list has come back.
        assertTrue(Run.until(() -> !MainActivity.cachedCategories[1].equals("none")));
        ChannelsActivity again = category("1");
        GridView grid = again.findViewById(R.id.Grid_mode2);
        // The second screen has its two channels without any wait, and the backend saw the list
        // path only once across both screens.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, requests("Yh5Tvd8Nkd"));
    }

    @Test
    public void anUnknownCategoryShowsTheErrorPanel() {
        // A category id the backend does not know ends on the connection error panel.
        ChannelsActivity channels = category("9");
        assertTrue(Run.until(() -> channels.findViewById(R.id.errorConnect).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aForcedAgentKeepsTheSlotsOwnWhereTheLookupHasNone() throws Exception {
        ChannelsActivity channels = category("1");
        GridView grid = channels.findViewById(R.id.Grid_mode2);
        assertTrue(Run.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ciRootView).performClick();
        // Switched on after the panel opened: the lookup is on, agent forcing is on, and the id
        // and url keys name the reply's fields.
        Raisia.astSettings = new JSONObject("{\"getFromAst\":\"1\",\"force_ua_ast\":\"1\",\"id_map\":\"id\",\"url_map\":\"url\"}");
        // The slot's own agent, which both launches below must carry.
        ChannelsActivity.user_channels[1] = "SlotAgent";
        // a cached entry, then the lookup's reply
        Raisia.astChannelCache.put("77", "http://127.0.0.1:4661/live/c1.m3u8,,none,,none");
        // Slot 1 now points at id 77, and the cache entry above answers for that id.
        ChannelsActivity.id_channels[1] = "77,Sport 1,0";
        channels.findViewById(R.id.quality1).performClick();
        assertEquals("SlotAgent", Run.next().getStringExtra("user"));
        // Set again so that the second path starts from the same agent.
        ChannelsActivity.user_channels[1] = "SlotAgent";
        // The value stored on the activity is the same one Run.astReply builds the reply with.
        channels.lastRequest = "1700000000";
        // The lookup reply goes straight to ChannelParseCallback for id 78; its only entry carries
        // a stream and no agent.
        new ChannelParseCallback(1, 0, channels, "78", "Sport 1", "0", "0").onResponse(
                Run.astReply(channels.lastRequest, "{\"data\":[{\"id\":\"78\",\"url\":\"http://127.0.0.1:4661/live/c1.m3u8\"}]}"));
        assertEquals("SlotAgent", Run.next().getStringExtra("user"));
        // Static slot state outlives the test, so the slot goes back to "none".
        ChannelsActivity.id_channels[1] = "none";
    }

    @Test
    public void thePlayerListsTheStreamQualitiesAndAppliesAChoice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("url", "http://127.0.0.1:4661/live/c1.m3u8").putExtra("cha_name", "Sport 1");
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        // The quality button is checked only after tracksReady turns true.
        assertTrue(Run.until(() -> player.tracksReady));
        assertEquals(View.VISIBLE, player.findViewById(R.id.qualityButton).getVisibility());
        assertEquals("Sport 1", ((TextView) player.findViewById(R.id.cha_name)).getText().toString());
        player.findViewById(R.id.qualityButton).performClick();
        QualityDialog sheet = Run.sheet();
        // The sheet lists two qualities. Picking position 1 marks it checked and leaves one
        // track-selection override on the player.
        assertEquals(2, sheet.adapter.getCount());
        Run.pick(sheet, 1);
        assertEquals(true, player.qualityChecked.get(1));
        assertEquals(1, player.player.getTrackSelectionParameters().overrides.size());
    }

    @Test
    public void fitRotateAndExitActOnThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("url", "http://127.0.0.1:4661/live/c1.m3u8").putExtra("cha_name", "Sport 1");
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        TextView name = player.findViewById(R.id.cha_name);
        // The player starts in resize mode 3, and the fit button switches it to 0.
        assertEquals(3, player.playerView.getResizeMode());
        player.findViewById(R.id.fit_buttun).performClick();
        assertEquals(0, player.playerView.getResizeMode());
        player.findViewById(R.id.fit_buttun).performClick();
        player.findViewById(R.id.rotaion_buttun).performClick();
        // Portrait rotation clears the channel name and sets mode 0; rotating back restores the
        // name and mode 3.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals("", name.getText().toString());
        assertEquals(0, player.playerView.getResizeMode());
        player.findViewById(R.id.rotaion_buttun).performClick();
        assertEquals("Sport 1", name.getText().toString());
        assertEquals(3, player.playerView.getResizeMode());
        player.findViewById(R.id.exit_buttun).performClick();
        // Exit leaves the player field null and finishes the activity.
        assertEquals(null, player.player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aProxiedStreamGoesThroughTheProxyWithItsHeaderAndCredentials() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("url", "http://127.0.0.1:4661/live/c1.m3u8").putExtra("header", "X-Channel,sport1")
                .putExtra("proxy", "127.0.0.1,4661,user,pass");
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        // The header extra "X-Channel,sport1" must arrive on the stream fetch as header X-Channel
        // with the value sport1.
        assertTrue(Run.until(() -> player.tracksReady));
        assertTrue(Run.until(() -> BackendServer.requests.contains("GET /live/c1.m3u8")));
        // The requests and headers lists are indexed alike, so a request's position finds its
        // headers.
        int fetched = BackendServer.requests.indexOf("GET /live/c1.m3u8");
        assertEquals("sport1", BackendServer.headers.get(fetched).getFirst("X-Channel"));

        // A 407 reply is built by hand. Both authenticators, given the intent's extras, must
        // answer it with the same Proxy-Authorization value.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:4661/live/c1.m3u8").build();
        okhttp3.Response challenge = new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
                .code(407).message("Proxy Authentication Required").build();
        assertEquals("Basic dXNlcjpwYXNz", new ProxyAuthenticator(intent.getExtras()).authenticate(null, challenge).header("Proxy-Authorization"));
        assertEquals("Basic dXNlcjpwYXNz", new ProxyAuthenticatorAlt(intent.getExtras()).authenticate(null, challenge).header("Proxy-Authorization"));
    }

    @Test
    public void aFailingStreamMovesToTheNextUrlThenToTheSecondPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("url", "http://127.0.0.1:4661/live/gone.m3u8,http://127.0.0.1:4661/live/c1.m3u8");
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        // The first URL in the comma list fails, so playback moves to the second one, at index 1.
        assertTrue(Run.until(() -> requests("live/c1.m3u8") == 1));
        assertEquals(1, player.urlIndex);

        // With one failing URL and a url2, Player hands url2 to Player2 and finishes.
        intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("url", "http://127.0.0.1:4661/live/gone.m3u8").putExtra("url2", "http://127.0.0.1:4661/page/f4.html");
        Player failing = Robolectric.buildActivity(Player.class, intent).setup().get();
        Intent second = Run.next();
        assertEquals(Player2.class.getName(), second.getComponent().getClassName());
        assertEquals("http://127.0.0.1:4661/page/f4.html", second.getStringExtra("url2"));
        assertTrue(failing.isFinishing());
    }

    @Test
    public void theSecondPlayerLoadsItsServersAndHidesThemAfterAWhile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player2.class)
                .putExtra("url2", "http://127.0.0.1:4661/page/f4.html,http://127.0.0.1:4661/page/f5.html");
        Player2 second = Robolectric.buildActivity(Player2.class, intent).setup().get();
        // Two url2 entries show a second server button and hide the third.
        assertEquals(View.VISIBLE, second.findViewById(R.id.server_2).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.server_3).getVisibility());
        // The first server is embedded as a src in HTML loaded through loadDataWithBaseURL, and
        // tapping server_2 swaps in the second server.
        assertTrue(shadowOf(second.webView).getLastLoadDataWithBaseURL().data.contains("src=\"http://127.0.0.1:4661/page/f4.html\""));
        second.findViewById(R.id.server_2).performClick();
        assertTrue(shadowOf(second.webView).getLastLoadDataWithBaseURL().data.contains("src=\"http://127.0.0.1:4661/page/f5.html\""));
        assertEquals(View.VISIBLE, second.serversSpace.getVisibility());
        // After Run.later moves time on by 3600 ms, the servers panel has hidden itself.
        Run.later(3600);
        assertEquals(View.GONE, second.serversSpace.getVisibility());
    }

    @Test
    public void anUnknownLinkLoadsWithTheDesktopAgent() {
        // With isUnknown set to "1", Player2 loads the page URL itself and sends a desktop
        // User-Agent header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player2.class)
                .putExtra("url2", "http://127.0.0.1:4661/page/f4.html").putExtra("isUnknown", "1");
        Player2 second = Robolectric.buildActivity(Player2.class, intent).setup().get();
        assertEquals("http://127.0.0.1:4661/page/f4.html", shadowOf(second.webView).getLastLoadedUrl());
        assertTrue(shadowOf(second.webView).getLastAdditionalHttpHeaders().get("User-Agent").contains("Windows NT 10.0"));
    }
}
