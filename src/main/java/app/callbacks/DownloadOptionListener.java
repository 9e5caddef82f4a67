/*
 * Turns a tap in a film's quality list into a stream load on the shared SearchFilms activity,
 * chosen by list position and by the activity's has-quality flags as they stand at click time.
 * Playback positions try a preferred quality and fall back in a fixed order. Position 2 can
 * instead fetch film details through Volley, and position 6 opens a download-quality dialog.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;

/**
 * OnItemClickListener — film quality options; loads the chosen quality
 * or shows the download qualities.
 */
public final class DownloadOptionListener implements AdapterView.OnItemClickListener
{
    public final SearchFilms activity;
    /**
     * Page address given to requestPage() on the vidhd fallbacks, and to SearchResultClickListener
     * from the fixed download dialog.
     */
    public final String url;
    /**
     * autoPlay matters only at position 2, together with Raisia.isSettingSix; hasFullMenu matters
     * only at position 6, when neither download flag is set.
     */
    public final boolean autoPlay;
    public final String referer;
    public final boolean hasFullMenu;

    public DownloadOptionListener(SearchFilms _activity, String _url, String _referer, boolean _autoPlay, boolean _hasFullMenu)
    {
        activity = _activity;
        url = _url;
        autoPlay = _autoPlay;
        referer = _referer;
        hasFullMenu = _hasFullMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 loads 1080 without checking has1080.
        if (position == 0)
            activity.loadStreamPage("1080", true, false, false);
        else if (position == 1)
        {
            // Position 1 prefers 720. Failing that, with vidhd available, it requests the page
            // passing true, where position 3 passes false.
            if (activity.has720)
                activity.loadStreamPage("720", true, false, false);
            else if (activity.hasVidhd)
            {
                activity.showLoadingDialog();
                activity.requestPage(url, true);
            }
        }
        else if (position == 2)
        {
            // With both flags set, a film id above 21569 takes the network path: id 30000 sends
            // the details request, while id 100 uses the 480, 360, 720 fallback.
            if (autoPlay && Raisia.isSettingSix)
            {
                try
                {
                    // Any exception in this block, including one from the id lookup, is swallowed,
                    // and the tap then has no further effect.
                    if (activity.selectedFilm.getLong("id") > 21569)
                    {
                        activity.showLoadingDialog();
                        // The response listener and the error listener both get the code 4 and the
                        // activity.
                        com.android.volley.toolbox.Volley.newRequestQueue(activity.activity).add(new FilmDetailsCallback(activity, referer, new app.callbacks3.ResponseListener(4, activity), new app.callbacks3.ErrorRetryListener(4, activity), referer));
                    }
                    else
                    {
                        if (activity.has480)
                            activity.loadStreamPage("480", true, false, false);
                        else if (activity.has360)
                            activity.loadStreamPage("360", true, false, false);
                        else if (activity.has720)
                            activity.loadStreamPage("720", true, false, false);
                    }
                }
                catch (Exception e){}
            }
            else
            {
                // The order is 480, then 360, then 720; with none flagged, nothing happens.
                if (activity.has480)
                    activity.loadStreamPage("480", true, false, false);
                else if (activity.has360)
                    activity.loadStreamPage("360", true, false, false);
                else if (activity.has720)
                    activity.loadStreamPage("720", true, false, false);
            }
        }
        else if (position == 3)
        {
            // The order is 360, the vidhd page request, 480, 240, then 720; the first available
            // one wins.
            if (activity.has360)
                activity.loadStreamPage("360", true, false, false);
            else if (activity.hasVidhd)
            {
                activity.showLoadingDialog();
                activity.requestPage(url, false);
            }
            else if (activity.has480)
                activity.loadStreamPage("480", true, false, false);
            else if (activity.has240)
                activity.loadStreamPage("240", true, false, false);
            else if (activity.has720)
                activity.loadStreamPage("720", true, false, false);
        }
        else if (position == 4)
        {
            if (activity.has240)
                activity.loadStreamPage("240", true, false, false);
        }
        else if (position == 6)
        {
            // This is the download entry. It shows the full dialog when download qualities are
            // known, else makes a direct loadStreamPage call with only the last flag true when a
            // download option exists, else shows a fixed dialog if the full menu is enabled.
            if (activity.hasDownloadQualities)
            {
                QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                builder.setTitle("جودات التحميل:");
                // Each item's fourth argument is the activity's matching has-flag, read at this
                // moment.
                builder.addItem(0, "تحميل 1080p",activity.activity.getDrawable(R.drawable.download), activity.has1080);
                builder.addItem(1, "تحميل 720p",activity.activity.getDrawable(R.drawable.download), activity.has720);
                builder.addItem(2, "تحميل 480p",activity.activity.getDrawable(R.drawable.download), activity.has480);
                builder.addItem(3, "تحميل 360p",activity.activity.getDrawable(R.drawable.download), activity.has360);
                builder.addItem(4, "تحميل 240p",activity.activity.getDrawable(R.drawable.download), activity.has240);
          
                final QualityDialog dialog = builder.dialog;
                dialog.show();
            
                dialog.itemClickListener = new QualityItemClickListener(activity);
            }
            else if (activity.hasDownloadOption)
                activity.loadStreamPage("none", false, false, true);
            else if (hasFullMenu)
            {
                QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                builder.setTitle("جودات التحميل:");
                // In this dialog the flags are constants: only the 720 and 360 items get true.
                builder.addItem(0, "تحميل 1080p",activity.activity.getDrawable(R.drawable.download), false);
                builder.addItem(1, "تحميل 720p",activity.activity.getDrawable(R.drawable.download), true);
                builder.addItem(2, "تحميل 480p",activity.activity.getDrawable(R.drawable.download), false);
                builder.addItem(3, "تحميل 360p",activity.activity.getDrawable(R.drawable.download), true);
                builder.addItem(4, "تحميل 240p",activity.activity.getDrawable(R.drawable.download), false);
          
                final QualityDialog dialog = builder.dialog;
                dialog.show();
            
                // Picks here go to SearchResultClickListener, while the first dialog uses
                // QualityItemClickListener.
                dialog.itemClickListener = new SearchResultClickListener(activity, url);
            }
        }
    }
}
