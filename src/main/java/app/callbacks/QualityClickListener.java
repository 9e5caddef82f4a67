/*
 * Turns a tapped quality row into a label and calls Raisia.resolveWebPlayerLinks(label, false,
 * true, false). Rows 0 to 4 give 1080, 720, 480, 360 and 240; any other row returns without a
 * call.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.Raisia;

public final class QualityClickListener implements AdapterView.OnItemClickListener {
   public final Raisia activity;

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      String quality;
      if (position == 0) {
         quality = "1080";
      } else {
         // Each inner branch sets quality and breaks out; control reaches the statement after the
         // if only for position 1, which gives 720.
         select: {
            if (position != 1) {
               if (position == 2) {
                  quality = "480";
                  break select;
               }

               if (position == 3) {
                  quality = "360";
                  break select;
               }

               if (position != 4) {
                  return;
               }

               quality = "240";
               break select;
            }

            quality = "720";
         }
      }

      activity.resolveWebPlayerLinks(quality, false, true, false);
   }

   public QualityClickListener(Raisia activity) {
      this.activity = activity;
   }
}
