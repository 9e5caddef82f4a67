/*
 * Dialog button handler that opens an app's store listing, using the market scheme first and then
 * the web page. It then starts Raisia's periodic check.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mellenex.tv2.Raisia;

public final class StoreRedirectListener implements DialogInterface.OnClickListener {

    public final Raisia activity;

    public StoreRedirectListener(Raisia activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse("market://details?id=com.toptv.player");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // Runs only when nothing handles the market scheme. If this launch also fails, the
            // exception is not caught and the periodic check below is skipped.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.toptv.player");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        try {
            // Starts whichever listing opened; any failure to schedule the check is ignored.
            Raisia.startPeriodicCheck(activity.context);
        } catch (Exception ignored) {
        }
    }
}
