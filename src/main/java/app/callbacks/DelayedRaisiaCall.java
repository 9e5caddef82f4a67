/*
 * Defers a call to Raisia.fetchChannelStream so it can be posted to a Handler; it captures a
 * channel index, a mode and four strings and passes them on unchanged when run.
 */
package app.callbacks;

import com.mellenex.tv2.Raisia;

public final class DelayedRaisiaCall implements Runnable {
    public final Raisia raisia;
    public final int channelIndex;
    public final String firstParam;
    public final String secondParam;
    public final int mode;
    public final String thirdParam;
    public final String fourthParam;

    /**
     * The four strings reach fetchChannelStream in the order given here.
     */
    public DelayedRaisiaCall(int channelIndex, int mode, Raisia raisia, String firstParam, String secondParam, String thirdParam, String fourthParam) {
        this.raisia = raisia;
        this.channelIndex = channelIndex;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.mode = mode;
        this.thirdParam = thirdParam;
        this.fourthParam = fourthParam;
    }

    @Override
    public final void run() {
        raisia.fetchChannelStream(this.channelIndex, this.mode, this.firstParam, this.secondParam, this.thirdParam, this.fourthParam);
    }
}
