/*
 * Callback contract with five events: config readiness, payload delivery, request results, session
 * end with its tracker, logger and monitor, and status changes.
 */
package app.ads;

import payload.PayloadInfo;
import session.SessionInfo;

public interface EventListener {
    void onConfigReady(int feature, String event, String message, boolean reason, boolean name);
    
    void onPayload(final PayloadInfo payload, boolean flag);
    
    void onRequestResult(final int code, final boolean first, boolean second);
    
    void onSessionEnd(final SessionInfo session, final EventTracker tracker, final EventLogger logger, final EventMonitor monitor, final String first, final String second);
    
    void onStatus(final boolean enabled, final int code, final String text, final boolean extra);
}
