/*
 * A callback for a Boolean permission result: a grant subscribes through EpsActivity, and a
 * refusal opens this app's system details page.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.mellenex.tv2.EpsActivity;

import app.callbacks.ActionRunnable;

/**
 * The answer to EpsActivity's notification permission request: granted subscribes to the series;
 * refused points the user to the app's settings.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final EpsActivity activity;

    public PermissionResultCallback(EpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (granted) {
            // Subscribe toggling is blocked before subscribing, and an ActionRunnable of kind 0
            // runs one second later on this thread's looper.
            activity.canToggleSubscribe = false;
            activity.subscribeSeries();
            new Handler().postDelayed(new ActionRunnable(activity, 0), 1000L);
            return;
        }
        // A long toast is shown first, and the settings screen then opens over it.
        Toast.makeText(activity.self, "اذهب الى أذونات التطبيق ثم فعل الاشعارات", Toast.LENGTH_LONG).show();
        // If nothing can start the settings intent, the exception is swallowed and only the toast
        // remains.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // NEW_TASK starts the settings screen in its own task, and the package Uri selects
            // this app's own details page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
