/*
 * Maps a tapped row to an action on FilmActivity. Rows 0, 1, 3 and 4 play a fixed quality through
 * loadWebStreams(quality, true, false, false), each with its own fallback order. Row 2 may instead
 * queue a Volley request, and row 6 opens a download dialog whose own listener handles the pick.
 * Quality and link flags are read from the activity at tap time, so they must be set before the
 * list is used. Row 5 and any row above 6 do nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;

import app.stream.callback.ResultHandler;
import com.android.volley.toolbox.Volley;

/**
 * Handles the activity options list. Each position picks a stream quality, with fallbacks when that
 * quality is missing.
 */
public final class FilmItemClickListener implements AdapterView.OnItemClickListener {
   public final FilmActivity activity;
   public final String vidhdUrl;
   public final boolean hasVadbam;
   public final String vadbamUrl;
   /**
    * Only row 6 reads this field; rows 1 and 3 read activity.hasVidhdLink, and the two values can
    * differ.
    */
   public final boolean hasVidhdLink;

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if (position != 0) {
         if (position == 1) {
            // Without 720, row 1 falls back to fetchVideoUrl(vidhdUrl, true) only when the
            // activity has the link; otherwise the tap does nothing.
            if (!activity.has720) {
               if (activity.hasVidhdLink) {
                  activity.showLoading();
                  activity.fetchVideoUrl(vidhdUrl, true);
               }

               return;
            }

            activity.loadWebStreams("720", true, false, false);
         } else if (position == 2) {
            // Only vadbam items, and only when Raisia.isSettingSix is on, take the request path.
            // All others fall back in the order 480, 360, 720.
            if (!hasVadbam || !Raisia.isSettingSix) {
               // Fallback order is 480, 360, 720; when all three flags are false nothing happens.
               if (activity.has480) {
                  activity.loadWebStreams("480", true, false, false);
               } else if (activity.has360) {
                  activity.loadWebStreams("360", true, false, false);
               } else if (activity.has720) {
                  activity.loadWebStreams("720", true, false, false);
               }

               return;
            }

            try {
               // Newer films resolve their link through a network request
               if (activity.currentFilm.getLong("id") > 21569L) {
                  activity.showLoading();
                  // showLoading runs first so loading is shown while the request is pending; the
                  // request receives vadbamUrl twice plus a FilmResultCallback and a ResultHandler
                  // with code 1, and each tap creates a new request queue.
                  Volley.newRequestQueue(activity.self).add(new FilmVadbamRequest(activity, vadbamUrl, new FilmResultCallback(activity), new ResultHandler(1, activity), vadbamUrl));
                  return;
               }

               if (activity.has480) {
                  activity.loadWebStreams("480", true, false, false);
                  return;
               }

               if (activity.has360) {
                  activity.loadWebStreams("360", true, false, false);
                  return;
               }

               if (!activity.has720) {
                  return;
               }

               activity.loadWebStreams("720", true, false, false);
            } catch (Exception ignored) {
            }
         } else if (position != 3) {
            if (position != 4) {
               if (position != 6) {
                  return;
               }

               // When hasDownloadQuality is false, the activity's download option comes first,
               // then this listener's own hasVidhdLink; with neither, no dialog opens.
               if (!activity.hasDownloadQuality) {
                  if (activity.hasDownloadOption) {
                     // Here the quality is "none" and only the last flag is true, unlike the play
                     // rows.
                     activity.loadWebStreams("none", false, false, true);
                  } else if (hasVidhdLink) {
                     // The last addItem argument is fixed here (true for 720p and 360p, false for
                     // the rest), not read from the activity's quality flags; picks go to
                     // FilmDownloadClickListener with vidhdUrl.
                     QualityDialog.QualityDialogBuilder fallbackBuilder = new QualityDialog.QualityDialogBuilder(activity);
                     fallbackBuilder.setTitle("جودات التحميل:");
                     FilmActivity context = activity.self;
                     fallbackBuilder.addItem(0, "تحميل 1080p", context.getDrawable(R.drawable.download), false);
                     fallbackBuilder.addItem(1, "تحميل 720p", activity.self.getDrawable(R.drawable.download), true);
                     fallbackBuilder.addItem(2, "تحميل 480p", activity.self.getDrawable(R.drawable.download), false);
                     fallbackBuilder.addItem(3, "تحميل 360p", activity.self.getDrawable(R.drawable.download), true);
                     fallbackBuilder.addItem(4, "تحميل 240p", activity.self.getDrawable(R.drawable.download), false);
                     QualityDialog fallbackDialog;
                     (fallbackDialog = fallbackBuilder.dialog).show();
                     fallbackDialog.itemClickListener = new FilmDownloadClickListener(activity, vidhdUrl);
                  }

                  return;
               }

               // Here each row's last argument follows has1080 through has240, and picks go to
               // FilmQualityClickListener.
               QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(activity);
               builder.setTitle("جودات التحميل:");
               FilmActivity context = activity.self;
               builder.addItem(0, "تحميل 1080p", context.getDrawable(R.drawable.download), activity.has1080);
               builder.addItem(1, "تحميل 720p", activity.self.getDrawable(R.drawable.download), activity.has720);
               builder.addItem(2, "تحميل 480p", activity.self.getDrawable(R.drawable.download), activity.has480);
               builder.addItem(3, "تحميل 360p", activity.self.getDrawable(R.drawable.download), activity.has360);
               builder.addItem(4, "تحميل 240p", activity.self.getDrawable(R.drawable.download), activity.has240);
               QualityDialog dialog;
               (dialog = builder.dialog).show();
               dialog.itemClickListener = new FilmQualityClickListener(activity);
            } else {
               // Row 4 plays 240 only, with no fallback.
               if (!activity.has240) {
                  return;
               }

               activity.loadWebStreams("240", true, false, false);
            }
         } else if (activity.has360) {
            activity.loadWebStreams("360", true, false, false);
         } else if (activity.hasVidhdLink) {
            activity.showLoading();
            activity.fetchVideoUrl(vidhdUrl, false);
         } else if (activity.has480) {
            activity.loadWebStreams("480", true, false, false);
         } else if (activity.has240) {
            activity.loadWebStreams("240", true, false, false);
         } else {
            if (!activity.has720) {
               return;
            }

            activity.loadWebStreams("720", true, false, false);
         }
      } else {
         // Row 0 plays 1080 without checking has1080.
         activity.loadWebStreams("1080", true, false, false);
      }

   }

   /**
    * vadbamUrl comes before hasVadbam here, unlike the field order.
    */
   public FilmItemClickListener(FilmActivity activity, String vidhdUrl, String vadbamUrl, boolean hasVadbam, boolean hasVidhdLink) {
      this.activity = activity;
      this.vidhdUrl = vidhdUrl;
      this.hasVadbam = hasVadbam;
      this.vadbamUrl = vadbamUrl;
      this.hasVidhdLink = hasVidhdLink;
   }
}
