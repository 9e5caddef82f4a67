/*
 * Robolectric tests of the app's shell: the launcher (AddURL), its menu, the config reply, and the
 * pass straight to home. They also cover the channel and film or series category screens, the push
 * notification service, and two small screens. launcher() builds AddURL and waits for its config
 * request, so the reply's effects are in place before each test goes on. Only Run.backend is
 * called before each test, with no codec, and the backend data the tests change is read on the
 * next launch.
 */
package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Before
    public void start() throws Exception {
        // No codec is set here, unlike the search and series tests.
        Run.backend();
    }

    @After
    public void stop() {
        Run.stop();
    }

    private static AddURL launcher() {
        AddURL start = Robolectric.buildActivity(AddURL.class).setup().get();
        // Waits up to 3 s for the launcher's config request and ignores the result. It then pumps
        // 300 ms more so the reply is handled before the test acts.
        Run.until(() -> BackendServer.requests.stream().anyMatch(r -> r.contains("HVeRK9NBz")), 3000);
        Run.until(() -> false, 300);
        return start;
    }

    @Test
    public void aTypedCodeIsRefusedByTheActivationCheck() {
        AddURL start = launcher();
        ((EditText) start.findViewById(R.id.editURL)).setText("ACT-0001");
        // A code-like entry is sent to the activation check. The loading dialog shows while it
        // runs and is dismissed once the refusal toast appears.
        start.findViewById(R.id.playButtun).performClick();
        assertTrue(start.loadingDialog.isShowing());
        assertTrue(Run.until(() -> "The link is invalid!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(start.loadingDialog.isShowing());
        // A refused code leaves "canEnter" at 0 and keeps the launcher open.
        assertEquals(0, start.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("canEnter", 0));
        assertFalse(start.isFinishing());
    }

    @Test
    public void aTypedLinkPlaysAndShortInputDoesNothing() {
        AddURL start = launcher();
        EditText input = start.findViewById(R.id.editURL);
        // Two characters are too short. No activity starts and no request with the play marker is
        // sent.
        input.setText("ab");
        start.findViewById(R.id.playButtun).performClick();
        Run.until(() -> false, 300);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(BackendServer.requests.stream().anyMatch(r -> r.contains("ZdPNBz1")));
        // A full link starts Player directly, with the typed text as its "url" extra.
        input.setText("http://127.0.0.1:4661/live/c1.m3u8");
        start.findViewById(R.id.playButtun).performClick();
        Intent player = Run.next();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:4661/live/c1.m3u8", player.getStringExtra("url"));
    }

    @Test
    public void theMenuSharesRatesAndOpensPrivacy() {
        AddURL start = launcher();
        View panel = start.findViewById(R.id.moresettings);
        start.ShowMoreSettings(null);
        assertEquals(View.VISIBLE, panel.getVisibility());
        start.ShareApp(null);
        // ShareApp starts a chooser. The share itself is its EXTRA_INTENT, a text/plain intent
        // whose text holds the store page for the package.
        Intent share = Run.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.mellenex.tv2"));
        // Sharing also hides the settings panel that ShowMoreSettings opened.
        assertEquals(View.GONE, panel.getVisibility());
        start.RateApp(null);
        assertEquals("market://details?id=com.mellenex.tv2", Run.next().getDataString());
        start.PrivacyButton(null);
        assertEquals(PrivacyPage.class.getName(), Run.next().getComponent().getClassName());
    }

    @Test
    public void theConfigReplySetsTheHintOrDemandsAnUpdate() throws Exception {
        BackendServer.data.getJSONObject("check").put("oldVer", "Type your code");
        AddURL start = launcher();
        assertTrue(Run.until(() -> "Type your code".equals(((EditText) start.findViewById(R.id.editURL)).getHint().toString())));

        // A "minVer" of 99 plus a link is above the app's version, so the launcher shows an update
        // dialog. Run.choice skips the buttonless loading dialog and waits for this one.
        BackendServer.data.getJSONObject("check").put("minVer", "99,http://127.0.0.1:4661/store");
        launcher();
        // The positive button must carry this exact label text.
        assertEquals("تحديث", Run.choice().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theLauncherPassesStraightToHomeOnceEntered() {
        // With "canEnter" already 1, the launcher starts Raisia and finishes without waiting for
        // the config request.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("canEnter", 1).commit();
        AddURL start = Robolectric.buildActivity(AddURL.class).setup().get();
        assertEquals(Raisia.class.getName(), Run.next().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theImportNoticeStaysAgreed() {
        AddURL start = launcher();
        // Agreeing hides the import notice. A new launcher in the same test must not show it
        // again, so the agreement is stored rather than held in the screen.
        start.agreeButtun(null);
        assertEquals(View.GONE, start.findViewById(R.id.impoort).getVisibility());
        AddURL again = launcher();
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.impoort).getVisibility());
    }

    @Test
    public void theChannelCategoriesOpenTheirChannels() {
        // MainActivity reads the categories from the static Raisia.categoriesJson, here two items
        // with a null image2.
        Raisia.categoriesJson = "[{\"id\":\"1\",\"name\":\"Sport\",\"image2\":null},{\"id\":\"2\",\"name\":\"News\",\"image2\":null}]";
        MainActivity categories = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = categories.findViewById(R.id.Grid_mode2);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.ciRootView).performClick();
        Intent channels = Run.next();
        assertEquals(ChannelsActivity.class.getName(), channels.getComponent().getClassName());
        // The channels screen receives the tapped category, the second one with id 2, as JSON in
        // "object".
        assertTrue(channels.getStringExtra("object").contains("\"id\":\"2\""));
        // Text that is not JSON makes Reconnect show the errorConnect view instead of a grid.
        Raisia.categoriesJson = "not json";
        categories.Reconnect(null);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.errorConnect).getVisibility());
    }

    @Test
    public void filmCategoriesOpenFilmsAndSeriesCategoriesOpenSeries() throws Exception {
        // "object" holds the film categories and "object2" the series ones. The grid first shows
        // series, so cell 0 opens SeriesLists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmsMainActivity.class)
                .putExtra("object", "[{\"id\":\"1\",\"name\":\"Films\",\"image2\":null}]")
                .putExtra("object2", "[{\"id\":\"1\",\"name\":\"Series\",\"image2\":null}]");
        FilmsMainActivity cats = Robolectric.buildActivity(FilmsMainActivity.class, intent).setup().get();
        GridView grid = cats.findViewById(R.id.Grid_mode2);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ciRootView).performClick();
        assertEquals(SeriesLists.class.getName(), Run.next().getComponent().getClassName());
        // After FilmsPressed the same grid lists films. Cell 0 opens FilmActivity with a category
        // object that has no "series" field.
        cats.FilmsPressed(null);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ciRootView).performClick();
        Intent films = Run.next();
        assertEquals(FilmActivity.class.getName(), films.getComponent().getClassName());
        assertFalse(new JSONObject(films.getStringExtra("object")).has("series"));
    }

    @Test
    public void aPushShowsANotificationThatOpensItsLinkOrHome() {
        Notif service = Robolectric.buildService(Notif.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with only a notification part shows its title, and its tap opens Raisia.
        service.onMessageReceived(new RemoteMessage.Builder("app").setNotification("New film", "Watch now").build());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New film", shadowOf(shown).getContentTitle().toString());
        assertEquals(Raisia.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // A data message with "clickurl" takes its title and body from the data. Its tap is an
        // ACTION_VIEW of that link.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("clickurl", "http://127.0.0.1:4661/page/f4.html").addData("title", "Promo").addData("body", "b").build());
        // Finds the promo by title because the manager now holds two notifications.
        Notification promo = shadowOf(manager).getAllNotifications().stream().filter(n -> "Promo".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
        assertEquals("b", shadowOf(promo).getContentText().toString());
        Intent click = shadowOf(promo.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("http://127.0.0.1:4661/page/f4.html", click.getDataString());
    }
    @Test
    public void emptyActivityToastsAndClosesItself() {
        // On setup the screen shows its toast and is not yet finishing. After 200 ms of looper
        // time it has finished.
        ActivityController<EmptyActivity> controller = Robolectric.buildActivity(EmptyActivity.class).setup();
        assertEquals("تم تثبيت المشغل بنجاح!", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
        Run.later(200);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void privacyPageShowsItsPageAndCloses() {
        PrivacyPage page = Robolectric.buildActivity(PrivacyPage.class).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The privacy page loads its bundled HTML asset, and the exitNow button finishes the
        // screen.
        assertEquals("file:///android_asset/Privacy.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.exitNow).performClick();
        assertTrue(page.isFinishing());
    }
}
