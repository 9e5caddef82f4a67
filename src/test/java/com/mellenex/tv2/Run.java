package com.mellenex.tv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Shared steps of the tests and the start command: the backend stand-in, the settings, the looper. */
final class Run {
    private Run() {
    }

    /** Starts the backend stand-in and points the app's "mainURL" setting at it. */
    static void backend() throws Exception {
        BackendServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
                .edit().putString("mainURL", "http://127.0.0.1").commit();
    }

    static void stop() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds or ten seconds of real time pass. */
    static boolean until(BooleanSupplier done) {
        return until(done, 10000);
    }

    /** Runs the main looper until the condition holds or {@code realMs} of real time pass. */
    static boolean until(BooleanSupplier done, long realMs) {
        long end = System.currentTimeMillis() + realMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets {@code ms} of the main looper's clock pass. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts, hints and buttons the screen shows, one a line. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append(view.isClickable() ? "[" + text.getText() + "]" : text.getText()).append('\n');
            } else if (view instanceof EditText && text.getHint() != null) {
                out.append("<").append(text.getHint()).append(">\n");
            }
        } else if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
            out.append("[").append(view.getResources().getResourceEntryName(view.getId())).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
