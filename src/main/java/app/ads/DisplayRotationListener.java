/*
 * Tracks the default display. start() records a callback, registers for display events on the
 * calling thread's looper, and at once pushes the current default display to the callback's
 * DisplayRefreshTracker. Later changes to that display are pushed the same way until stop()
 * unregisters and clears the callback.
 */
package app.ads;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

/** Listens for changes to the default display and passes it to {@link DisplayRefreshTracker}. */
public final class DisplayRotationListener implements DisplayManager.DisplayListener, DisplayListenerController {

  public final DisplayManager displayManager;

  public listeners.DisplayCallback callback;

  public DisplayRotationListener(DisplayManager displayManager) {
    this.displayManager = displayManager;
  }

  @Override
  public void start(listeners.DisplayCallback callback) {
    this.callback = callback;
    // start() must run on a thread that has a Looper, and the Handler built from it delivers
    // display events on that same thread.
    Looper looper = Looper.myLooper();
    Checks.notNull(looper);
    displayManager.registerDisplayListener(this, new Handler(looper, null));
    Display defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    DisplayRefreshTracker.updateDisplay((DisplayRefreshTracker) callback.tracker, defaultDisplay);
  }

  @Override
  public void stop() {
    displayManager.unregisterDisplayListener(this);
    this.callback = null;
  }

  @Override
  public void onDisplayAdded(int displayId) {
    // Do nothing.
  }

  @Override
  public void onDisplayRemoved(int displayId) {
    // Do nothing.
  }

  @Override
  public void onDisplayChanged(int displayId) {
    // Events that arrive after stop(), or that are for any other display, are ignored.
    if (callback == null || displayId != Display.DEFAULT_DISPLAY) {
      return;
    }

    Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    DisplayRefreshTracker.updateDisplay((DisplayRefreshTracker) callback.tracker, display);
  }
}
