package favorites;

import com.mellenex.tv2.Raisia;

/** Posted a second after a favourite tap on Raisia: the hearts take taps again. */
public final class ResetFlagRunnable implements Runnable {
    public final int kind;
    public final Raisia raisia;

    public ResetFlagRunnable(int kind, Raisia raisia) {
        this.kind = kind;
        this.raisia = raisia;
    }

    @Override
    public final void run() {
        raisia.favoriteActionReady = true;
    }
}
