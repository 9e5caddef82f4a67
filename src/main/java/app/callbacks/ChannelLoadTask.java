/*
 * Captures one set of arguments for re-resolving a channel's links. When run, it forwards them
 * unchanged to the activity's retryResolveLinks on whichever thread executes it. The constructor
 * takes channelId and position before the activity, while the call passes channelId, position,
 * title, url, quality, extra.
 */
package app.callbacks;

import com.mellenex.tv2.ChannelsActivity;

/**
 * Runnable that passes its captured arguments on to {@link ChannelsActivity#retryResolveLinks}.
 */
public final class ChannelLoadTask implements Runnable {
    public final ChannelsActivity activity;
    public final int channelId;
    public final String title;
    public final String url;
    public final int position;
    public final String quality;
    public final String extra;

    public ChannelLoadTask(int channelId, int position, ChannelsActivity activity, String title, String url,
                             String quality, String extra) {
        this.activity = activity;
        this.channelId = channelId;
        this.title = title;
        this.url = url;
        this.position = position;
        this.quality = quality;
        this.extra = extra;
    }

    @Override
    public final void run() {
        activity.retryResolveLinks(channelId, position, title, url, quality, extra);
    }
}
