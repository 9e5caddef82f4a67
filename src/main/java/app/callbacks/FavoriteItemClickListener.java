/*
 * Maps a tapped row of the favorite item's option list to a playback or download action, using
 * availability flags read from the activity and two urls captured at construction. Rows 0 to 4
 * start playback through scanSourcesAndPlay with a fixed quality or a fallback chain, or fetch the
 * HD link. Row 6 either builds a download-quality dialog and attaches a listener for the choice,
 * or scans directly for a download. Row 5 and rows above 6 match no branch and do nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;

import app.callbacks2.ActivityCallback;
import app.callbacks3.ActionCallback;
import com.android.volley.toolbox.Volley;

/**
 * Item click listener for {@link FavoriteActivity}'s quality list: plays the chosen quality, falls
 * back to other available ones, or opens the download-quality dialog (row 6).
 */
public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final FavoriteActivity activity;
    /**
     * Passed to fetchVideoUrl in rows 1 and 3, and to the download listener in row 6's last
     * branch.
     */
    public final String vidhdUrl;
    /**
     * Enables row 2's request path only together with the static setting flag.
     */
    public final boolean hasVadbam;
    /**
     * Used both as the request url and as the last HeadersRequest argument.
     */
    public final String vadbamUrl;
    /**
     * Enables row 6's fixed dialog, but only when neither download flag on the activity is set.
     */
    public final boolean hasVidhdLink;

    public FavoriteItemClickListener(FavoriteActivity activity, String vidhdUrl, String vadbamUrl, boolean hasVadbam, boolean hasVidhdLink) {
        this.activity = activity;
        this.vidhdUrl = vidhdUrl;
        this.hasVadbam = hasVadbam;
        this.vadbamUrl = vadbamUrl;
        this.hasVidhdLink = hasVidhdLink;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row 0 asks for 1080 without checking has1080p.
        if (position == 0) {
            activity.scanSourcesAndPlay("1080", true, false, false);
        } else if (position != 1) {
            if (position == 2) {
                // When both flags hold, row 2 never reaches the plain chain below, because every
                // path inside the try returns, the catch included.
                if (hasVadbam && Raisia.isSettingSix) {
                    try {
                        // Items with an id above 21569 are resolved through a request first
                        if (activity.currentItem.getLong("id") > 21569L) {
                            // The dialog is shown before the request is queued, and this method
                            // returns without dismissing it.
                            activity.showLoadingDialog();
                            // Each call builds a new Volley request queue from the activity's
                            // context.
                            Volley.newRequestQueue(activity.activity).add(new HeadersRequest(activity, vadbamUrl, new ActivityCallback(3, activity), new ActionCallback(1, activity), vadbamUrl));
                            return;
                        } else {
                            // Same 480, then 360, then 720 order as the chain below.
                            if (activity.has480p) {
                                activity.scanSourcesAndPlay("480", true, false, false);
                                return;
                            } else if (activity.has360p) {
                                activity.scanSourcesAndPlay("360", true, false, false);
                                return;
                            } else if (!activity.has720p) return;
                            activity.scanSourcesAndPlay("720", true, false, false);
                            return;
                        }
                    } catch (Exception ex) {
                        return;
                    }
                }
                // Row 2 plays the first available of 480, 360 and 720; e.g. has480p and has360p
                // false with has720p true plays 720, and all three false plays nothing.
                if (activity.has480p) {
                    activity.scanSourcesAndPlay("480", true, false, false);
                    return;
                } else if (activity.has360p) {
                    activity.scanSourcesAndPlay("360", true, false, false);
                    return;
                } else if (!activity.has720p) return;
                activity.scanSourcesAndPlay("720", true, false, false);
            } else if (position != 3) {
                if (position == 4) {
                    // Row 4 only ever plays 240 and does nothing when it is unavailable.
                    if (activity.has240p) {
                        activity.scanSourcesAndPlay("240", true, false, false);
                    }
                } else if (position == 6) {
                    // Three download modes are tried in priority order: a dialog reflecting the
                    // activity's flags, a direct scan with the last flag set, and a dialog with
                    // fixed rows tied to vidhdUrl.
                    if (activity.hasDownloadQuality) {
                        QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                        builder.setTitle("جودات التحميل:");
                        // Each row gets an index, a label, the download icon and a boolean taken
                        // from the matching has...p field.
                        builder.addItem(0, "تحميل 1080p", activity.activity.getDrawable(R.drawable.download), activity.has1080p);
                        builder.addItem(1, "تحميل 720p", activity.activity.getDrawable(R.drawable.download), activity.has720p);
                        builder.addItem(2, "تحميل 480p", activity.activity.getDrawable(R.drawable.download), activity.has480p);
                        builder.addItem(3, "تحميل 360p", activity.activity.getDrawable(R.drawable.download), activity.has360p);
                        builder.addItem(4, "تحميل 240p", activity.activity.getDrawable(R.drawable.download), activity.has240p);
                        QualityDialog qualityDialog = builder.dialog;
                        qualityDialog.show();
                        qualityDialog.itemClickListener = new FavoriteExternalQualityListener(activity);
                    } else if (activity.hasDownloadOption) {
                        // Quality "none" with only the last flag set, unlike the playback calls,
                        // which set the second flag.
                        activity.scanSourcesAndPlay("none", false, false, true);
                    } else if (hasVidhdLink) {
                        QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
                        builder.setTitle("جودات التحميل:");
                        // Here the booleans are fixed: only the 720p and 360p rows get true,
                        // whatever the activity's flags say.
                        builder.addItem(0, "تحميل 1080p", activity.activity.getDrawable(R.drawable.download), false);
                        builder.addItem(1, "تحميل 720p", activity.activity.getDrawable(R.drawable.download), true);
                        builder.addItem(2, "تحميل 480p", activity.activity.getDrawable(R.drawable.download), false);
                        builder.addItem(3, "تحميل 360p", activity.activity.getDrawable(R.drawable.download), true);
                        builder.addItem(4, "تحميل 240p", activity.activity.getDrawable(R.drawable.download), false);
                        QualityDialog qualityDialog = builder.dialog;
                        qualityDialog.show();
                        // Different listener from the dialog above, built with vidhdUrl.
                        qualityDialog.itemClickListener = new FavoriteDownloadClickListener(activity, vidhdUrl);
                    }
                }
            } else if (activity.has360p) {
                // Row 3 prefers 360, then the HD link fetch, then 480, then 240, and finally 720;
                // if none of these is available nothing happens.
                activity.scanSourcesAndPlay("360", true, false, false);
            } else if (activity.hasHdLink) {
                // Unlike the scan calls, this path shows the loading dialog and fetches vidhdUrl
                // with false, while row 1 passes true.
                activity.showLoadingDialog();
                activity.fetchVideoUrl(vidhdUrl, false);
            } else if (activity.has480p) {
                activity.scanSourcesAndPlay("480", true, false, false);
            } else if (activity.has240p) {
                activity.scanSourcesAndPlay("240", true, false, false);
            } else if (!activity.has720p) return;
            else {
                activity.scanSourcesAndPlay("720", true, false, false);
            }
        } else if (!activity.has720p) {
            // Row 1 without 720p falls back to the HD link fetch; if there is no HD link either,
            // the tap has no effect.
            if (activity.hasHdLink) {
                activity.showLoadingDialog();
                activity.fetchVideoUrl(vidhdUrl, true);
            }
        } else {
            // Row 1 plays 720 directly whenever it is available.
            activity.scanSourcesAndPlay("720", true, false, false);
        }
    }
}
