// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.callbacks3;

public class PlayerCore {
    public void applyPlayState(int playWhenReady, int reason, boolean fromUser) {
    }

    public static final class OwnerHolder implements BecomingNoisyController.NoisyListener {
        public PlayerCore outer;
    }
}
