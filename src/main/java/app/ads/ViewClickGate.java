/*
 * Gates click and impression reporting on a single view click. onViewClicked sets the clicked flag
 * once, then records the click and tracks the view. reportClick and reportImpression do nothing
 * until that flag is set.
 */
package app.ads;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewClickGate implements app.core.ViewEventListener {
      public final AtomicBoolean clicked = new AtomicBoolean(false);
      
      public final ClickPresenter presenter;
      public final ClickTracker clickTracker;
      public final ImpressionRecorder loader;
      public final SessionListenerSet session;
      public final ViewTracker viewTracker;
      
      public ViewClickGate(ClickPresenter presenter, ImpressionRecorder loader, SessionListenerSet session, ViewTracker viewTracker, ClickTracker clickTracker) {
          this.presenter=presenter;
          this.loader=loader;
          this.session=session;
          this.viewTracker=viewTracker;
          this.clickTracker=clickTracker;
      }
      
      @Override public void reportClick() { if (clicked.get()) presenter.handleClick(); }

      @Override public void reportImpression() {
          if (clicked.get()) {
              loader.record();
              synchronized(session) { session.notifyListeners(SessionCallback.INSTANCE); }
          }
      }

      /**
       * compareAndSet lets only the first call go past this check. Nothing here clears the flag,
       * so every later click is ignored.
       */
      @Override public synchronized void onViewClicked(final View v) { if (!clicked.compareAndSet(false,true)) return; clickTracker.onClick(); viewTracker.trackView(v); }

}
