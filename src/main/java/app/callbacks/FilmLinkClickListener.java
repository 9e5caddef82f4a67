/*
 * Opens the download page of an embed link in the browser when list position 1 or 3 is tapped;
 * other positions do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivityTrend;

/**
 * OnItemClickListener — film server options; opens the download page
 * of an embed link in the browser.
 */
public final class FilmLinkClickListener implements AdapterView.OnItemClickListener
{
    public final FilmActivityTrend activity;
    public final String url;

    public FilmLinkClickListener(FilmActivityTrend _activity, String _url)
    {
        activity = _activity;
        url = _url;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 1)
        {
            // The url must contain embed-, otherwise index 1 throws. For example, host/embed-abc
            // becomes host/d/abc, and any text after a second embed- is lost.
            String u = url.split("embed-")[0] + "d/" + url.split("embed-")[1];
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
            activity.startActivity(i);
        }
        else if (position == 3)
        {
            String u = url.split("embed-")[0] + "d/" + url.split("embed-")[1];
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
            activity.startActivity(i);
        }
    }
}
