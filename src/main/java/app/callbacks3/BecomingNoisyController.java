/*
 * Listens for the audio-becoming-noisy broadcast and hands it to the player on the given Handler's
 * thread, acting only while the registered flag is true. unregister removes the receiver from the
 * application context and clears that flag.
 */
package app.callbacks3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Recibe ACTION_AUDIO_BECOMING_NOISY y, mientras el receptor consta como
 * registrado, avisa al reproductor desde el Handler indicado.
 */
public final class BecomingNoisyController {
    public final Context context;
    public final BecomingNoisyReceiver receiver;
    public boolean registered;

    public BecomingNoisyController(Context context, Handler handler, PlayerCore.OwnerHolder listener) {
        // The application context is kept, which lives as long as the app rather than the caller's
        // context.
        this.context = context.getApplicationContext();
        this.receiver = new BecomingNoisyReceiver(handler, listener);
    }

    public final void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
        public final NoisyListener listener;
        public final Handler handler;

        public BecomingNoisyReceiver(Handler handler, PlayerCore.OwnerHolder listener) {
            this.handler = handler;
            this.listener = listener;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                handler.post(this);
            }
        }

        @Override
        public final void run() {
            // registered is checked again here because unregister may run between the post and
            // this callback; a late run then does nothing.
            if (registered) {
                ((PlayerCore.OwnerHolder) listener).outer.applyPlayState(-1, 3, false);
            }
        }
    }

    /** Destino de los avisos de ruido. */
    public interface NoisyListener {
    }
}
