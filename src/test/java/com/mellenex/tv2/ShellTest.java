package com.mellenex.tv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Test
    public void emptyActivityToastsAndClosesItself() {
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
        assertEquals("file:///android_asset/Privacy.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.exitNow).performClick();
        assertTrue(page.isFinishing());
    }
}
