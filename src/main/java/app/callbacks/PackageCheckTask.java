/*
 * A timer task that checks whether one fixed package is installed. Once it is, the task opens
 * EmptyActivity and stops the shared Raisia.refreshTimer. Until then, each run only looks up the
 * package and returns.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mellenex.tv2.EmptyActivity;
import com.mellenex.tv2.Raisia;

import java.util.TimerTask;

public final class PackageCheckTask extends TimerTask {
    public final Context context;

    public PackageCheckTask(AppCompatActivity playbackHost) {
        // The activity is kept only as a Context, both for the package lookup and for starting
        // EmptyActivity.
        this.context = playbackHost;
    }

    // Once the com.toptv.player package is installed, opens EmptyActivity and stops the timer.
    @Override
    public final void run() {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            // Only NameNotFoundException counts as not installed.
            packageManager.getPackageInfo("com.toptv.player", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            try {
                this.context.startActivity(new Intent(this.context, EmptyActivity.class));
            } catch (Exception e) {
            }
            // The timer is cancelled and cleared even if startActivity threw, so the launch is
            // attempted only once.
            Raisia.refreshTimer.cancel();
            Raisia.refreshTimer = null;
        }
    }
}
