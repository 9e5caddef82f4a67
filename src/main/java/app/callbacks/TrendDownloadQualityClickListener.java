/*
 * Opens a download link for the tapped quality row. Rows 0 to 4 stand for 1080, 720, 480, 360 and
 * 240. Each row scans qualities for the first label containing that number and opens the link at
 * the same index in links with ACTION_VIEW. The two lists are parallel, so links must have an
 * entry at every matching index. When no label matches, or the row is above 4, nothing opens.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivityTrend;

import java.util.ArrayList;
import java.util.List;

public final class TrendDownloadQualityClickListener implements AdapterView.OnItemClickListener {
   public final FilmActivityTrend activity;
   public final List qualities;
   public final List links;

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {

      int index;
      if (position == 0) {
         for(index = 0; index < qualities.size(); ++index) {
            // This is a substring test: with labels ["480p", "1080p"], row 0 matches index 1 and
            // opens links.get(1).
            if (((String)qualities.get(index)).contains("1080")) {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)links.get(index))));
               break;
            }
         }
      } else if (position == 1) {
         for(index = 0; index < qualities.size(); ++index) {
            if (((String)qualities.get(index)).contains("720")) {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)links.get(index))));
               break;
            }
         }
      } else if (position == 2) {
         for(index = 0; index < qualities.size(); ++index) {
            if (((String)qualities.get(index)).contains("480")) {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)links.get(index))));
               break;
            }
         }
      } else if (position == 3) {
         for(index = 0; index < qualities.size(); ++index) {
            if (((String)qualities.get(index)).contains("360")) {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)links.get(index))));
               break;
            }
         }
      } else if (position == 4) {
         // The while loop has the same effect as the for loops above: it stops at the first match
         // or at the end of the list.
         index = 0;

         while(true) {
            if (index >= qualities.size()) {
               break;
            }

            if (((String)qualities.get(index)).contains("240")) {
               activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String)links.get(index))));
               break;
            }

            ++index;
         }
      }

   }

   /**
    * The lists are stored as passed, so any later change the caller makes to them is seen at click
    * time.
    */
   public TrendDownloadQualityClickListener(FilmActivityTrend activity, ArrayList qualities, ArrayList links) {
      this.activity = activity;
      this.qualities = qualities;
      this.links = links;
   }
}
