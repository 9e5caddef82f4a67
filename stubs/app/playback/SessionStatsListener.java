// Placeholder for an internal of the media player library, under the name the app's code uses.
package app.playback;

public interface SessionStatsListener extends SessionListener {
    void onSessionActive(PlaybackListener.EventTime eventTime, String sessionId);
}
