/*
 * Web view bridge contract: touch input, destruction, and JSON state and config.
 */
package app.ads;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface WebViewBridge {

    void onTouchEvent(MotionEvent event);

    void onDestroy();

    JSONObject getJsonState();

    JSONObject getJsonConfig();

}
