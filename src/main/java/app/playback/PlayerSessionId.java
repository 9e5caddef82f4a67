/*
 * Wraps an optional SessionIdValue that holds an android.media.metrics.LogSessionId, a class
 * available from API level 31. The no-argument constructor leaves the value null and is guarded by
 * Assertions.checkState(Util.SDK_INT < 31).
 */
package app.playback;

import android.media.metrics.LogSessionId;

import app.util.Assertions;
import app.util.Util;

public final class PlayerSessionId {
    public final SessionIdValue value;

    static {
        if (Util.SDK_INT < 31) {
            new PlayerSessionId();
        }
    }

    public PlayerSessionId() {
        this((SessionIdValue) null);
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public PlayerSessionId(LogSessionId sessionId) {
        this(new SessionIdValue(sessionId));
    }

    public PlayerSessionId(SessionIdValue sessionIdValue) {
        this.value = sessionIdValue;
    }

    public static final class SessionIdValue {
        public static final int NO_SESSION_INDEX;
        public final LogSessionId logSessionId;

        static {
            NO_SESSION_INDEX = 0;
        }

        public SessionIdValue(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
