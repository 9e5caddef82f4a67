/*
 * Opens a download link in an external app for the quality row the user tapped. titles and urls
 * are parallel lists: the scan finds the first title containing the row's number and sends the url
 * at the same index in an ACTION_VIEW intent. Rows above 4, or a quality that no title contains,
 * do nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener for the film download-quality list: rows 0 to 4 open the first link whose label
 * contains 1080, 720, 480, 360 or 240.
 */
public final class FilmDownloadQualityClickListener implements AdapterView.OnItemClickListener {
    public final FilmActivity activity;
    /**
     * Labels are searched by substring, and each index must line up with urls.
     */
    public final List titles;
    /**
     * Each url belongs to the title at the same index; if urls is shorter, a match past its end
     * throws IndexOutOfBoundsException.
     */
    public final List urls;

    public FilmDownloadQualityClickListener(FilmActivity activity, ArrayList titles, ArrayList urls) {
        this.activity = activity;
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Shared scan index for rows 0, 2, 3 and 4; row 1 uses its own counter i to the same
        // effect.
        int index = 0;
        if (position != 0) {
            if (position == 1) {
                int i = 0;
                while (true) {
                    if (i < titles.size()) {
                        // Matching is by substring and the first hit in list order wins; e.g.
                        // titles ["480p", "720p", "720p HD"] open the url at index 1.
                        if (((String) titles.get(i)).contains("720")) {
                            // startActivity throws ActivityNotFoundException if no app can handle
                            // the intent, and nothing here catches it.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(i))));
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        break;
                    }
                }
            } else if (position == 2) {
                while (true) {
                    if (index >= titles.size()) {
                        break;
                    }
                    if (((String) titles.get(index)).contains("480")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(index))));
                        break;
                    } else {
                        index++;
                    }
                }
            } else if (position == 3) {
                while (true) {
                    if (index >= titles.size()) {
                        break;
                    }
                    if (((String) titles.get(index)).contains("360")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(index))));
                        break;
                    } else {
                        index++;
                    }
                }
            } else if (position == 4) {
                while (true) {
                    if (index >= titles.size()) {
                        break;
                    }
                    if (((String) titles.get(index)).contains("240")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(index))));
                        break;
                    } else {
                        index++;
                    }
                }
            }
        } else {
            // Row 0 scans for the first title containing 1080.
            while (true) {
                if (index >= titles.size()) {
                    break;
                }
                if (((String) titles.get(index)).contains("1080")) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(index))));
                    break;
                } else {
                    index++;
                }
            }
        }
    }
}
