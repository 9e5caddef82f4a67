/*
 * Turns a tap on a quality list into a playback or download action on a FilmActivityTrend.
 * Positions 0 to 4 request a quality through loadWeb, in a fixed fallback order built from the
 * activity's is1080…is240 flags. Some positions instead resolve the vidhd URL or send a header
 * request for the vadbam URL. Position 6 opens a download-quality dialog whose choices go to a
 * second listener. Position 5, and any position above 6, does nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;

import app.playback.ResultHandlerAction;
import listeners.ActivityResponseListener;
import com.android.volley.toolbox.Volley;

public final class TrendQualityClickListener implements AdapterView.OnItemClickListener {

    public final FilmActivityTrend activity;
    public final String vidhdUrl;
    public final boolean hasVadbam;
    public final String vadbamUrl;
    public final boolean hasVidhdLink;

    /**
     * The constructor takes the two URLs before the two flags, an order that differs from the
     * field order.
     */
    public TrendQualityClickListener(FilmActivityTrend activity, String vidhdUrl, String vadbamUrl, boolean hasVadbam, boolean hasVidhdLink) {
        this.activity = activity;
        this.vidhdUrl = vidhdUrl;
        this.vadbamUrl = vadbamUrl;
        this.hasVadbam = hasVadbam;
        this.hasVidhdLink = hasVidhdLink;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            // Requested without checking is1080.
            activity.loadWeb("1080", true, false, false);
        } else if (position == 1) {
            // Falls back to fetching video info from vidhdUrl; if neither source exists, the tap is
            // ignored.
            if (activity.is720) {
                // Passes "720" when that source exists; otherwise it tries vidhd, and then
                // nothing.
                activity.loadWeb("720", true, false, false);
            } else if (activity.isVidhd) {
                activity.showProgress();
                // Here resolveVideoUrl gets true, while position 3 passes false for the same URL.
                activity.resolveVideoUrl(vidhdUrl, true);
            }
        } else if (position == 2) {
            // Both the vadbam link and the Raisia setting are required; otherwise the plain
            // fallback below runs.
            if (hasVadbam && Raisia.isSettingSix) {
                try {
                    // Items with an id above 21569 are resolved through a header request
                    if (activity.current.getLong("id") > 21569) {
                        activity.showProgress();
                        // Request code 3 goes to both the response listener and the result action;
                        // vadbamUrl serves as the request URL and as the extra argument.
                        TrendHeaderRequest filmHeaderRequest = new TrendHeaderRequest(
                                activity,
                                vadbamUrl,
                                new ActivityResponseListener(3, activity),
                                new ResultHandlerAction(3, activity),
                                vadbamUrl
                        );
                        // A new request queue is built on each tap, using the activity's context.
                        Volley.newRequestQueue(activity.activity).add(filmHeaderRequest);
                        return;
                    }
                    // Reached only for ids up to 21569.
                    if (activity.is480) {
                        activity.loadWeb("480", true, false, false);
                    } else if (activity.is360) {
                        activity.loadWeb("360", true, false, false);
                    } else if (activity.is720) {
                        activity.loadWeb("720", true, false, false);
                    }
                } catch (Exception ignored) {
                }
                // Ends the vadbam branch here so it never falls into the plain fallback below.
                return;
            }
            // Same fallback order as the vadbam branch: 480, then 360, then 720.
            if (activity.is480) {
                activity.loadWeb("480", true, false, false);
            } else if (activity.is360) {
                activity.loadWeb("360", true, false, false);
            } else if (activity.is720) {
                activity.loadWeb("720", true, false, false);
            }
        } else if (position == 3) {
            // Order for this slot: 360, then vidhd, then 480, 240 and 720.
            if (activity.is360) {
                activity.loadWeb("360", true, false, false);
            } else if (activity.isVidhd) {
                activity.showProgress();
                activity.resolveVideoUrl(vidhdUrl, false);
            } else if (activity.is480) {
                activity.loadWeb("480", true, false, false);
            } else if (activity.is240) {
                activity.loadWeb("240", true, false, false);
            } else if (activity.is720) {
                activity.loadWeb("720", true, false, false);
            }
        } else if (position == 4) {
            // Plays only when 240 is available; otherwise the tap does nothing.
            if (activity.is240) {
                activity.loadWeb("240", true, false, false);
            }
        } else if (position == 6) {
            // Download quality selector
            if (activity.isHasDown) {
                // Dialog positions 0–4 must stay in the order TrendExternalQualityListener maps to
                // 1080 through 240.
                QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                builder.setTitle("جودات التحميل:");
                int iconRes = R.drawable.download;
                // The last argument is that quality's availability flag for the item.
                builder.addItem(0, "تحميل 1080p", activity.activity.getDrawable(iconRes), activity.is1080);
                builder.addItem(1, "تحميل 720p", activity.activity.getDrawable(iconRes), activity.is720);
                builder.addItem(2, "تحميل 480p", activity.activity.getDrawable(iconRes), activity.is480);
                builder.addItem(3, "تحميل 360p", activity.activity.getDrawable(iconRes), activity.is360);
                builder.addItem(4, "تحميل 240p", activity.activity.getDrawable(iconRes), activity.is240);

                QualityDialog dialog = builder.dialog;
                dialog.show();
                // The listener is set after show(), so picks are handled only once this line has
                // run.
                dialog.itemClickListener = new TrendExternalQualityListener(activity);
            } else {
                if (activity.isVersion2) {
                    // On version-2 items the download goes through loadWeb with "none" and only
                    // the last flag set.
                    activity.loadWeb("none", false, false, true);
                } else {
                    // Without a vidhd link this path shows nothing.
                    if (hasVidhdLink) {
                        QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                        builder.setTitle("جودات التحميل:");
                        int iconRes = R.drawable.download;
                        // Fixed flags: only 720 and 360 are enabled for the vidhd download dialog.
                        builder.addItem(0, "تحميل 1080p", activity.activity.getDrawable(iconRes), false);
                        builder.addItem(1, "تحميل 720p", activity.activity.getDrawable(iconRes), true);
                        builder.addItem(2, "تحميل 480p", activity.activity.getDrawable(iconRes), false);
                        builder.addItem(3, "تحميل 360p", activity.activity.getDrawable(iconRes), true);
                        builder.addItem(4, "تحميل 240p", activity.activity.getDrawable(iconRes), false);

                        QualityDialog dialog = builder.dialog;
                        dialog.show();
                        // Picks here go to FilmLinkClickListener with vidhdUrl rather than loading
                        // sources.
                        dialog.itemClickListener = new FilmLinkClickListener(activity, vidhdUrl);
                    }
                }
            }
        }
    }
}
