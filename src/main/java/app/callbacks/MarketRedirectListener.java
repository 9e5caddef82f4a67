/*
 * A dialog button handler in ChannelsActivity. It tries to open an app's store listing through the
 * market scheme and falls back to the web listing. After that it starts Raisia.startPeriodicCheck
 * with the activity's context.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.Raisia;

// يفتح صفحة التطبيق في المتجر، أو صفحة الويب إن لم يوجد تطبيق المتجر.
public final class MarketRedirectListener implements DialogInterface.OnClickListener {
    public final ChannelsActivity activity;

    public MarketRedirectListener(ChannelsActivity channelsActivity) {
        this.activity = channelsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            ChannelsActivity channelsActivity = this.activity;
            // The market scheme resolves only when a store app is installed. Otherwise
            // startActivity throws ActivityNotFoundException and the web url is used.
            channelsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.toptv.player")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.toptv.player")));
        }
        // Runs after either branch. Any exception from the periodic check is swallowed.
        try {
            Raisia.startPeriodicCheck(this.activity.self);
        } catch (Exception e) {
        }
    }
}
