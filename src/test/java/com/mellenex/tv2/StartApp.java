package com.mellenex.tv2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (see README): starts the backend stand-in, points the app at it, launches the
 * activity named by -Dactivity (AddURL, the launcher, by default) and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("activity", "AddURL");
        Run.backend();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.mellenex.tv2." + name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Run.until(() -> false, 3000);
            System.out.println("=== " + name + " ===\n" + Run.screen(controller.get()));
        } finally {
            Run.stop();
        }
    }
}
