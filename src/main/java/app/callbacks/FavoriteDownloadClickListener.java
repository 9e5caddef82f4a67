/*
 * Opens a download page in an external viewer when list row 1 or row 3 is clicked; other rows do
 * nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FavoriteActivity;

public final class FavoriteDownloadClickListener implements AdapterView.OnItemClickListener {
    public final FavoriteActivity activity;
    public final String url;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        // Rows 1 and 3 both reach the launch below; every other row returns.
        if (position != 1) {
            if (position == 3) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.split("embed-")[0] + "d/" + url.split("embed-")[1]));
            } else {
                return;
            }
        }
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.split("embed-")[0] + "d/" + url.split("embed-")[1]));
        activity.startActivity(intent);
    }

    public FavoriteDownloadClickListener(FavoriteActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
