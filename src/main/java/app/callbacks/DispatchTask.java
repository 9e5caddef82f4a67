/*
 * Bundles one set of stream-request arguments with an integer kind and, when run, forwards them in
 * the same order to one of two activity methods. The target is stored only as an
 * AppCompatActivity, so callers must pair each kind with the matching activity subclass.
 */
package app.callbacks;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.Raisia;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runnable that passes its captured arguments on to {@link ChannelsActivity#retryResolveLinks} or
 * {@link Raisia#fetchChannelStream}, depending on {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /** 0 = dispatch to {@code retryResolveLinks} branch; non-zero = {@code fetchChannelStream}. */
    public final int kind;
    public final AppCompatActivity target;
    public final int channelId;
    public final String title;
    public final String url;
    public final int position;
    public final String quality;
    public final String extra;

    public DispatchTask(AppCompatActivity target, int channelId, String title, String url,
                         int position, String quality, String extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.channelId = channelId;
        this.title = title;
        this.url = url;
        this.position = position;
        this.quality = quality;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Only kind 0 takes the channels branch; every other value, negatives included, goes to
        // default. A target of the wrong subclass throws ClassCastException out of run, since
        // nothing here catches it.
        switch (kind) {
            case 0: {
                ChannelsActivity channels = (ChannelsActivity) target;
                channels.retryResolveLinks(channelId, position, title, url, quality, extra);
                return;
            }
            default: {
                Raisia raisia = (Raisia) target;
                raisia.fetchChannelStream(channelId, position, title, url, quality, extra);
                return;
            }
        }
    }
}
