/*
 * For row 1 or 3, opens an ACTION_VIEW intent on the embed URL rewritten from its embed form:
 * "a/embed-b" becomes "a/d/b". Other rows do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.SearchFilms;

public final class SearchResultClickListener implements AdapterView.OnItemClickListener {
   public final SearchFilms activity;
   public final String embedUrl;

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if (position == 1) {
         // Only the first two split pieces are used, so text after a second "embed-" is dropped; a
         // URL without "embed-" makes index 1 throw ArrayIndexOutOfBoundsException, which is not
         // caught here.
         activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl.split("embed-")[0] + "d/" + embedUrl.split("embed-")[1])));
      } else {
         if (position != 3) {
            return;
         }

         activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl.split("embed-")[0] + "d/" + embedUrl.split("embed-")[1])));
      }

   }

   public SearchResultClickListener(SearchFilms activity, String embedUrl) {
      this.activity = activity;
      this.embedUrl = embedUrl;
   }
}
