/*
 * Opens an external link for a quality picked from a list: rows 0 through 4 stand for 1080, 720,
 * 480, 360 and 240. For the chosen row, labels is scanned from the start for the first label
 * containing that number, and the link at the same index in links is opened with an ACTION_VIEW
 * intent, so the two lists must stay parallel.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.SearchFilms;

import java.util.ArrayList;
import java.util.List;

public final class SearchFilmsQualityClickListener implements AdapterView.OnItemClickListener {
    public final SearchFilms searchFilms;
    public final List labels;
    public final List links;

    public SearchFilmsQualityClickListener(SearchFilms searchFilms, ArrayList labels, ArrayList links) {
        this.searchFilms = searchFilms;
        this.labels = labels;
        this.links = links;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (position == 0) {
            // The first matching label wins, so with labels "1080p" and "1080p HD" only the first
            // link is used; if none matches, nothing opens.
            for (int i = 0; i < labels.size(); ++i) {
                if (((String) labels.get(i)).contains("1080")) {
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the URI, and links shorter than labels makes get(i) throw.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i)));
                    searchFilms.startActivity(intent);
                    return;
                }
            }

            return;
        }

        if (position == 1) {
            for (int i = 0; i < labels.size(); ++i) {
                // contains is a substring test, so a label such as "1720" would also match here.
                if (((String) labels.get(i)).contains("720")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i)));
                    searchFilms.startActivity(intent);
                    return;
                }
            }

            return;
        }

        if (position == 2) {
            for (int i = 0; i < labels.size(); ++i) {
                if (((String) labels.get(i)).contains("480")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i)));
                    searchFilms.startActivity(intent);
                    return;
                }
            }

            return;
        }

        if (position == 3) {
            for (int i = 0; i < labels.size(); ++i) {
                if (((String) labels.get(i)).contains("360")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i)));
                    searchFilms.startActivity(intent);
                    return;
                }
            }

            return;
        }

        // Any row outside 0 to 4 returns without opening anything.
        if (position != 4) {
            return;
        }

        for (int i = 0; i < labels.size(); ++i) {
            if (((String) labels.get(i)).contains("240")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) links.get(i)));
                searchFilms.startActivity(intent);
                return;
            }
        }
    }
}
