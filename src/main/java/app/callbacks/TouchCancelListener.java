/*
 * When the dialog's touchOutsideCancel flag is set and it is showing, a touch cancels it, calls
 * performClick on the touched view and consumes the event; otherwise it returns false so the touch
 * passes on.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.mellenex.tv2.QualityDialog;

public final class TouchCancelListener implements View.OnTouchListener {
   public final QualityDialog dialog;

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      QualityDialog qualityDialog;
      if ((qualityDialog = this.dialog).touchOutsideCancel && qualityDialog.isShowing()) {
         qualityDialog.cancel();
         view.performClick();
         return true;
      } else {
         return false;
      }
   }

   public TouchCancelListener(QualityDialog dialog) {
      this.dialog = dialog;
   }
}
