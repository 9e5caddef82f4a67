package com.mellenex.tv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.callbacks.UrlCodec;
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

    /** Waits for the next activity the app starts and gives its intent, or null. */
    static Intent next() {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The quality sheet on show, once it shows. */
    static QualityDialog sheet() {
        until(() -> ShadowDialog.getLatestDialog() instanceof QualityDialog && ShadowDialog.getLatestDialog().isShowing());
        return (QualityDialog) ShadowDialog.getLatestDialog();
    }

    /** The dialog on show that offers a choice (the loading dialog has no buttons), once it shows. */
    static AlertDialog choice() {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a row of the quality sheet as a finger would: a disabled row takes no tap. */
    static void pick(QualityDialog dialog, int row) {
        GridView grid = dialog.findViewById(R.id.qualityGrid);
        if (grid.getAdapter().isEnabled(row)) {
            grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, grid.getAdapter().getItemId(row));
        }
    }

    /** The download list of a film or episode page, the part the hidden WebView's script reads. */
    static final String DOWNLOAD_LIST = "<li><a href=\"http://127.0.0.1:4661/files/f1-720.mp4\"><resolution><i class=\"ion ion-dl\"></i> 720p</resolution></a></li>"
            + "<li><a href=\"http://127.0.0.1:4661/files/f1-360.mp4\"><resolution><i class=\"ion ion-dl\"></i> 360p</resolution></a></li>";

    /**
     * Robolectric's WebView loads nothing and runs no script: plays the page's part by hand. The
     * page commits, and 800 ms later the script answers with the list as JSON text, the way the
     * browser escapes it.
     */
    static void scrape(WebView web) {
        shadowOf(web).getWebViewClient().onPageCommitVisible(web, shadowOf(web).getLastLoadedUrl());
        later(800);
        String answer = "\"" + DOWNLOAD_LIST.replace("\"", "\\\"").replace("<", "\\u003C").replace(">", "\\u003E") + "\"";
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
    }

    /** The channel lookup's reply: Base64 of the JSON, each character XORed with the request time. */
    static String astReply(String time, String json) {
        String text = android.util.Base64.encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            out.append((char) (text.charAt(i) ^ time.charAt(i % time.length())));
        }
        return out.toString();
    }

    /** Gives the home screen's codec to a screen that is started on its own. */
    static void codec() throws Exception {
        Raisia.cipher = new UrlCodec();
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
