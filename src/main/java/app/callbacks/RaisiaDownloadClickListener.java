/*
 * Opens a download page from Raisia when list row 1 or 3 is tapped, putting "d/" where "embed-"
 * was in the embed URL and starting an ACTION_VIEW intent on the result.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.Raisia;

public final class RaisiaDownloadClickListener implements AdapterView.OnItemClickListener {
    public final Raisia raisia;
    public final String embedUrl;

    public RaisiaDownloadClickListener(Raisia raisia, String embedUrl) {
        this.raisia = raisia;
        this.embedUrl = embedUrl;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (position == 1) {
            // For example "H/embed-xyz" becomes "H/d/xyz"; with more than one "embed-", only the
            // first two pieces are kept, and with none, index [1] throws.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl.split("embed-")[0] + "d/" + embedUrl.split("embed-")[1]));
        } else if (position != 3) {
            return;
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(embedUrl.split("embed-")[0] + "d/" + embedUrl.split("embed-")[1]));
        }

        raisia.startActivity(intent);
    }
}
