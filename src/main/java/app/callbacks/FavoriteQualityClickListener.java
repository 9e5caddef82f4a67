package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FavoriteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a tap in a favorites quality dialog by opening a matching link outside the app. The
 * tapped row becomes a quality string, the first name containing that string is found, and the url
 * at the same index is opened with an ACTION_VIEW intent started from the FavoriteActivity.
 */
public final class FavoriteQualityClickListener implements AdapterView.OnItemClickListener {
    public final FavoriteActivity activity;
    /**
     * names and urls are parallel: a match at index i in names opens urls.get(i), so urls needs at
     * least as many entries as names.
     */
    public final List names;
    public final List urls;

    public FavoriteQualityClickListener(FavoriteActivity activity, ArrayList names, ArrayList urls) {
        this.activity = activity;
        this.names = names;
        this.urls = urls;
    }

    // Opens the first link whose name contains the chosen quality in an external app.
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int i = 0;
        // Rows 0 to 4 mean 1080, 720, 480, 360 and 240, and other rows are ignored. Because of the
        // substring test, with names ["360p", "1080p"] a tap on row 0 scans past index 0 and opens
        // urls.get(1).
        if (position == 0) {
            while (true) {
                if (i < names.size()) {
                    if (((String) names.get(i)).contains("1080")) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    // If the scan reaches the end of names without a match, no link is opened.
                    return;
                }
            }
        } else if (position == 1) {
            while (true) {
                if (i < names.size()) {
                    if (((String) names.get(i)).contains("720")) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    return;
                }
            }
        } else if (position == 2) {
            while (true) {
                if (i < names.size()) {
                    if (((String) names.get(i)).contains("480")) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    return;
                }
            }
        } else if (position == 3) {
            while (true) {
                if (i < names.size()) {
                    if (((String) names.get(i)).contains("360")) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    return;
                }
            }
        } else if (position != 4) {
            return;
        } else {
            while (true) {
                if (i < names.size()) {
                    if (((String) names.get(i)).contains("240")) {
                        break;
                    } else {
                        i++;
                    }
                } else {
                    return;
                }
            }
        }
        // If no installed app can handle the parsed url, startActivity throws
        // ActivityNotFoundException, and this method does not catch it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) urls.get(i))));
    }
}
