/*
 * Maps a tap on a row of the episode options list to a playback or download action on the shared
 * EpsActivity. Rows 0 to 4 pick a stream quality and fall back to other qualities according to the
 * activity's has* flags. Most of these paths end in one resolveStream call with the playback flag
 * pattern. Some rows fetch a page first instead: vidhd sources go through fetchVideoUrl, and a
 * vadbam source goes through a Volley EpsPageRequest. Row 6 handles downloads, showing a quality
 * dialog whose taps go to QualityChoiceListener or EpsItemClickListener, and every other position
 * does nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import app.callbacks2.ResponseListener;
import messaging.internal.ActivityCallback;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;


import com.android.volley.toolbox.Volley;

public final class EpsOptionClickListener implements AdapterView.OnItemClickListener {
    public final EpsActivity activity;
    /**
     * vidhdUrl is handed to fetchVideoUrl and to EpsItemClickListener, while vadbamUrl is
     * requested only from row 2 when hasVadbam is set.
     */
    public final String vidhdUrl;
    public final boolean hasVadbam;
    public final String vadbamUrl;
    /**
     * hasVidhdLink is read only by row 6, and only when the activity has neither download
     * qualities nor a download option.
     */
    public final boolean hasVidhdLink;

    public EpsOptionClickListener(EpsActivity activity, String vidhdUrl, String vadbamUrl, boolean hasVadbam, boolean hasVidhdLink) {
        this.activity = activity;
        this.vidhdUrl = vidhdUrl;
        this.hasVadbam = hasVadbam;
        this.vadbamUrl = vadbamUrl;
        this.hasVidhdLink = hasVidhdLink;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int i, long id) {
        String quality;
        // Row 0 skips every availability check and always asks for 1080, even when has1080 is
        // false.
        if (i != 0) {
            // If 720 is missing, only a vidhd source fetches its page (isHd true); otherwise the
            // tap is ignored.
            if (i == 1) {
                if (!activity.has720) {
                    if (activity.isVidhd) {
                        activity.showLoading();
                        activity.fetchVideoUrl(vidhdUrl, true);
                        return;
                    }
                    return;
                }
                quality = "720";
            } else if (i == 2) {
                // The vadbam path needs both this listener's hasVadbam and the global
                // Raisia.isSettingSix; otherwise row 2 falls through to the plain 480, 360, 720
                // order below.
                if (hasVadbam && Raisia.isSettingSix) {
                    try {
                        // Items with an id above 333290 request the vadbam page through a new
                        // Volley queue, with ResponseListener and ActivityCallback as its
                        // callbacks. Lower ids resolve locally, and if none of 480, 360 or 720 is
                        // available nothing happens. A missing or non-numeric id throws into the
                        // catch, and the tap is dropped.
                        if (activity.currentItem.getLong("id") > 333290L) {
                            activity.showLoading();
                            Volley.newRequestQueue(activity.self).add(new EpsPageRequest(activity, vadbamUrl, new ResponseListener(6, activity), new ActivityCallback(1, activity), vadbamUrl));
                            return;
                        }
                        if (activity.has480) {
                            activity.resolveStream("480", true, false, false);
                        } else if (activity.has360) {
                            activity.resolveStream("360", true, false, false);
                        } else if (activity.has720) {
                            activity.resolveStream("720", true, false, false);
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // Example: with has480 false and has360 true, the row plays 360. When only 720 is
                // available it plays 720, and when none of the three is available it returns.
                if (activity.has480) {
                    quality = "480";
                } else if (activity.has360) {
                    quality = "360";
                } else if (!activity.has720) {
                    return;
                } else {
                    quality = "720";
                }
            } else if (i == 3) {
                // Row 3 prefers 360. Failing that, a vidhd source fetches its page with isHd false
                // before the 480, 240 and 720 fallbacks are tried.
                if (activity.has360) {
                    quality = "360";
                } else if (activity.isVidhd) {
                    activity.showLoading();
                    activity.fetchVideoUrl(vidhdUrl, false);
                    return;
                } else if (activity.has480) {
                    quality = "480";
                } else if (!activity.has240) {
                    if (!activity.has720) {
                        return;
                    }
                    quality = "720";
                } else {
                    quality = "240";
                }
            } else if (i != 4) {
                // Position 4 reaches only the 240 branch at the end; position 5, positions above 6
                // and negative positions stop here.
                if (i != 6) {
                    return;
                }
                // Download entry: offer the available qualities or start the download directly.
                if (activity.hasDownloadQualities) {
                    QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                    builder.setTitle("جودات التحميل:");
                    int downloadIcon = R.drawable.download;
                    builder.addItem(0, "تحميل 1080p", activity.self.getDrawable(downloadIcon), activity.has1080);
                    builder.addItem(1, "تحميل 720p", activity.self.getDrawable(downloadIcon), activity.has720);
                    builder.addItem(2, "تحميل 480p", activity.self.getDrawable(downloadIcon), activity.has480);
                    builder.addItem(3, "تحميل 360p", activity.self.getDrawable(downloadIcon), activity.has360);
                    builder.addItem(4, "تحميل 240p", activity.self.getDrawable(downloadIcon), activity.has240);
                    QualityDialog qualityDialog = builder.dialog;
                    qualityDialog.show();
                    qualityDialog.itemClickListener = new QualityChoiceListener(activity);
                    return;
                }
                // With a single download option, no dialog is shown; resolveStream is called with
                // quality "none" and its last flag set.
                if (activity.hasDownloadOption) {
                    activity.resolveStream("none", false, false, true);
                    return;
                }
                if (!hasVidhdLink) {
                    return;
                }
                // For a vidhd link the flags are fixed rather than read from the activity: true
                // only for the 720 and 360 rows. EpsItemClickListener receives vidhdUrl along with
                // the choice.
                QualityDialog.QualityDialogBuilder builder2 = new QualityDialog.QualityDialogBuilder(activity);
                builder2.setTitle("جودات التحميل:");
                int downloadIcon2 = R.drawable.download;
                builder2.addItem(0, "تحميل 1080p", activity.self.getDrawable(downloadIcon2), false);
                builder2.addItem(1, "تحميل 720p", activity.self.getDrawable(downloadIcon2), true);
                builder2.addItem(2, "تحميل 480p", activity.self.getDrawable(downloadIcon2), false);
                builder2.addItem(3, "تحميل 360p", activity.self.getDrawable(downloadIcon2), true);
                builder2.addItem(4, "تحميل 240p", activity.self.getDrawable(downloadIcon2), false);
                QualityDialog qualityDialog2 = builder2.dialog;
                qualityDialog2.show();
                qualityDialog2.itemClickListener = new EpsItemClickListener(activity, vidhdUrl);
                return;
            } else if (!activity.has240) {
                return;
            } else {
                quality = "240";
            }
        } else {
            quality = "1080";
        }
        // Every branch that assigns quality reaches this call, and the early returns skip it.
        activity.resolveStream(quality, true, false, false);
    }
}
