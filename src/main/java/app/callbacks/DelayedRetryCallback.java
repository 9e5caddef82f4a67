/*
 * Handles a failed channel request by scheduling another attempt or by giving up and calling
 * playChannel with fallback set to false. The attempt counter Raisia.retryCount is a static shared
 * by every instance. It is compared with retryLimit before it is incremented. For example, with
 * the counter at 2 and retryLimit 3, a retry is scheduled and the counter becomes 3; the next
 * error then calls playChannel.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.os.Handler;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.Raisia;

public final class DelayedRetryCallback implements Response.ErrorListener {

    public final ChannelsActivity activity;
    public final int retryLimit;
    public final int channelIndex;
    public final String channelName;
    public final String section;
    public final String link;
    public final String quality;

    public DelayedRetryCallback(int retryLimit, int channelIndex,
                                ChannelsActivity activity,
                                String channelName, String section,
                                String link, String quality) {
        this.activity = activity;
        this.retryLimit = retryLimit;
        this.channelIndex = channelIndex;
        this.channelName = channelName;
        this.section = section;
        this.link = link;
        this.quality = quality;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        if (Raisia.retryCount < retryLimit) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            Handler handler = new Handler();
            // The retry is rebuilt from the same channel data with 0 as its last argument, and it
            // is posted to run 500 ms later.
            DispatchTask task = new DispatchTask(activity, channelIndex, channelName, section, retryLimit, link, quality, 0);
            handler.postDelayed(task, 500L);
        } else {
            boolean fallback = false;
            activity.playChannel(channelIndex, fallback);
        }

        // The counter rises on both branches, so it keeps growing once the limit is reached;
        // nothing in this class resets it.
        Raisia.retryCount++;
    }
}
