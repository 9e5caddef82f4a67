/*
 * Opens a rewritten form of a fixed link in an external viewer when list item 1 or 3 is tapped;
 * every other position does nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.EpsActivity;

public final class EpsItemClickListener implements AdapterView.OnItemClickListener {

    public final EpsActivity activity;
    public final String url;

    public EpsItemClickListener(EpsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items 1 and 3 open the link with "embed-" replaced by "d/"
        if (position == 1 || position == 3) {
            Uri uri = Uri.parse(url.split("embed-")[0] + "d/" + url.split("embed-")[1]);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
