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
 * Handles the film options list. Each position picks a stream quality, with fallbacks when that
 * quality is missing.
 */
public final class FilmItemClickListener implements AdapterView.OnItemClickListener {
   public final FilmActivity activity;
   public final String url;
   public final boolean premium;
   public final String title;
   public final boolean downloadable;

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      FilmActivity film = this.activity;
      String link = this.url;
      boolean isPremium = this.premium;
      String filmTitle = this.title;
      boolean canDownload = this.downloadable;
      if (position != 0) {
         if (position == 1) {
            // When 720 is missing and a vidhd link exists, the link is resolved over the network.
            // If neither exists, the click does nothing.
            if (!film.has720) {
               if (film.hasVidhdLink) {
                  film.showLoading();
                  film.fetchVideoUrl(link, true);
               }

               return;
            }

            film.loadWebStreams("720", true, false, false);
         } else if (position == 2) {
            // Only premium items, and only when Raisia.isSettingSix is on, take the request path.
            // All others fall back in the order 480, 360, 720.
            if (!isPremium || !Raisia.isSettingSix) {
               if (film.has480) {
                  film.loadWebStreams("480", true, false, false);
               } else if (film.has360) {
                  film.loadWebStreams("360", true, false, false);
               } else if (film.has720) {
                  film.loadWebStreams("720", true, false, false);
               }

               return;
            }

            try {
               // Newer films resolve their link through a network request
               if (film.currentFilm.getLong("id") > 21569L) {
                  film.showLoading();
                  Volley.newRequestQueue(film.self).add(new FilmHeadersRequest3(film, filmTitle, new FilmResultCallback(film), new ResultHandler(1, film), filmTitle));
                  return;
               }

               if (film.has480) {
                  film.loadWebStreams("480", true, false, false);
                  return;
               }

               if (film.has360) {
                  film.loadWebStreams("360", true, false, false);
                  return;
               }

               if (!film.has720) {
                  return;
               }

               film.loadWebStreams("720", true, false, false);
            } catch (Exception ignored) {
            }
         } else if (position != 3) {
            if (position != 4) {
               // Position 5 and any position above 6 are ignored. Position 6 opens the download
               // choices.
               if (position != 6) {
                  return;
               }

               // With no per-quality download data, the dialog offers a fixed pattern: 720 and 360
               // are enabled, 1080, 480 and 240 are not. Choices then go through the raw link.
               if (!film.hasDownloadQuality) {
                  if (film.hasDownloadOption) {
                     film.loadWebStreams("none", false, false, true);
                  } else if (canDownload) {
                     QualityDialog.QualityDialogBuilder fallbackBuilder = new QualityDialog.QualityDialogBuilder(film);
                     fallbackBuilder.setTitle("جودات التحميل:");
                     FilmActivity context = film.self;
                     fallbackBuilder.addItem(0, "تحميل 1080p", context.getDrawable(R.drawable.download), false);
                     fallbackBuilder.addItem(1, "تحميل 720p", film.self.getDrawable(R.drawable.download), true);
                     fallbackBuilder.addItem(2, "تحميل 480p", film.self.getDrawable(R.drawable.download), false);
                     fallbackBuilder.addItem(3, "تحميل 360p", film.self.getDrawable(R.drawable.download), true);
                     fallbackBuilder.addItem(4, "تحميل 240p", film.self.getDrawable(R.drawable.download), false);
                     QualityDialog fallbackDialog;
                     (fallbackDialog = fallbackBuilder.dialog).show();
                     fallbackDialog.itemClickListener = new FilmDownloadClickListener(film, link);
                  }

                  return;
               }

               QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(film);
               builder.setTitle("جودات التحميل:");
               FilmActivity context = film.self;
               // Each item is enabled only if the film has that quality.
               builder.addItem(0, "تحميل 1080p", context.getDrawable(R.drawable.download), film.has1080);
               builder.addItem(1, "تحميل 720p", film.self.getDrawable(R.drawable.download), film.has720);
               builder.addItem(2, "تحميل 480p", film.self.getDrawable(R.drawable.download), film.has480);
               builder.addItem(3, "تحميل 360p", film.self.getDrawable(R.drawable.download), film.has360);
               builder.addItem(4, "تحميل 240p", film.self.getDrawable(R.drawable.download), film.has240);
               QualityDialog dialog;
               (dialog = builder.dialog).show();
               dialog.itemClickListener = new FilmQualityClickListener(film);
            } else {
               if (!film.has240) {
                  return;
               }

               film.loadWebStreams("240", true, false, false);
            }
         } else if (film.has360) {
            film.loadWebStreams("360", true, false, false);
         } else if (film.hasVidhdLink) {
            film.showLoading();
            film.fetchVideoUrl(link, false);
         } else if (film.has480) {
            film.loadWebStreams("480", true, false, false);
         } else if (film.has240) {
            film.loadWebStreams("240", true, false, false);
         } else {
            if (!film.has720) {
               return;
            }

            film.loadWebStreams("720", true, false, false);
         }
      } else {
         film.loadWebStreams("1080", true, false, false);
      }

   }

   public FilmItemClickListener(FilmActivity activity, String url, String title, boolean premium, boolean downloadable) {
      this.activity = activity;
      this.url = url;
      this.premium = premium;
      this.title = title;
      this.downloadable = downloadable;
   }
}
