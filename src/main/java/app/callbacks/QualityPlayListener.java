/*
 * Turns a tap on a quality list row into a play or download action on the shared Raisia screen,
 * chosen by the row's position. Rows 0 to 4 ask resolveWebPlayerLinks for a resolution, falling
 * back to other qualities that Raisia flags as available, or to fetchAlternativeStream with the
 * stored link URL. Row 6 opens a download sheet or resolves download links directly. The URLs and
 * two flags are fixed at construction, while the quality flags, settings and current film are read
 * from Raisia at tap time, so Raisia must have set them before the list takes taps.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.Volley;
import com.mellenex.tv2.QualityDialog;
import com.mellenex.tv2.R;
import com.mellenex.tv2.Raisia;

import app.callbacks3.ActionCallback;
import app.callbacks3.ErrorToastCallback;

public final class QualityPlayListener implements AdapterView.OnItemClickListener {
    public final Raisia raisia;
    public final String vidhdUrl;
    /**
     * Together with the static Raisia.isSettingSix, this gates row 2's separate request path.
     */
    public final boolean hasVadbam;
    public final String vadbamUrl;
    /**
     * Only row 6 reads this flag; rows 1 and 3 read Raisia's own hasVidhdLink instead.
     */
    public final boolean hasVidhdLink;

    public QualityPlayListener(Raisia raisia,
                                           String vidhdUrl,
                                           String vadbamUrl,
                                           boolean hasVadbam,
                                           boolean hasVidhdLink) {
        this.raisia = raisia;
        this.vidhdUrl = vidhdUrl;
        this.hasVadbam = hasVadbam;
        this.vadbamUrl = vadbamUrl;
        this.hasVidhdLink = hasVidhdLink;
    }

    @Override
    public final void onItemClick(AdapterView adapterView,
                                  View view,
                                  int position,
                                  long id) {
        // Row 0 asks for 1080 without checking quality1080Available, so the request is made
        // whether or not that quality was found.
        if (position == 0) {
            raisia.resolveWebPlayerLinks("1080", true, false, false);
            return;
        }
        if (position == 1) {
            // When 720 is unavailable, row 1 fetches the alternative stream with true as its
            // second argument, where row 3 passes false. If there is no link either, the tap does
            // nothing and no loading dialog opens.
            if (!raisia.quality720Available) {
                if (raisia.hasVidhdLink) {
                    raisia.showLoadingDialog();
                    raisia.fetchAlternativeStream(vidhdUrl, true);
                    return;
                }
                return;
            }
            raisia.resolveWebPlayerLinks("720", true, false, false);
            return;
        }
        if (position == 2) {
            // Both branches fall back in the order 480, then 360, then 720, and do nothing if none
            // is available. For example, 480 false and 360 true resolves "360".
            if (hasVadbam && Raisia.isSettingSix) {
                try {
                    // Newer items are fetched through a separate request instead of the page qualities.
                    if (raisia.currentFilm.getLong("id") > 21569L) {
                        raisia.showLoadingDialog();
                        // Each tap builds a new Volley queue from Raisia's context. The reply goes
                        // to ActionCallback kind 2 and failures go to ErrorToastCallback.
                        Volley.newRequestQueue(raisia.context).add(new RaisiaHeadersRequest(raisia, vadbamUrl, new ActionCallback(2, raisia), new ErrorToastCallback(raisia), vadbamUrl));
                        return;
                    }
                    if (raisia.quality480Available) {
                        raisia.resolveWebPlayerLinks("480", true, false, false);
                    } else if (raisia.quality360Available) {
                        raisia.resolveWebPlayerLinks("360", true, false, false);
                    } else if (raisia.quality720Available) {
                        raisia.resolveWebPlayerLinks("720", true, false, false);
                    }
                }
                catch (Exception exception) {
                    // getLong throws when currentFilm has no numeric "id", and the tap is then
                    // dropped silently. The loading dialog has not been shown yet, because
                    // showLoadingDialog runs only after getLong succeeds.
                    return;
                }
            } else if (raisia.quality480Available) {
                raisia.resolveWebPlayerLinks("480", true, false, false);
            } else if (raisia.quality360Available) {
                raisia.resolveWebPlayerLinks("360", true, false, false);
            } else if (raisia.quality720Available) {
                raisia.resolveWebPlayerLinks("720", true, false, false);
            }
            return;
        }
        if (position == 3) {
            // Row 3 tries 360, then the alternative stream, then 480, 240 and 720. For example,
            // with 360 false and Raisia's hasVidhdLink true, it fetches
            // fetchAlternativeStream(vidhdUrl, false) even when 480 is available.
            if (raisia.quality360Available) {
                raisia.resolveWebPlayerLinks("360", true, false, false);
            } else if (raisia.hasVidhdLink) {
                raisia.showLoadingDialog();
                raisia.fetchAlternativeStream(vidhdUrl, false);
            } else if (raisia.quality480Available) {
                raisia.resolveWebPlayerLinks("480", true, false, false);
            } else if (raisia.quality240Available) {
                raisia.resolveWebPlayerLinks("240", true, false, false);
            } else if (raisia.quality720Available) {
                raisia.resolveWebPlayerLinks("720", true, false, false);
            }
            return;
        }
        if (position == 4) {
            // Row 4 has no fallback: without 240 the tap does nothing.
            if (raisia.quality240Available) {
                raisia.resolveWebPlayerLinks("240", true, false, false);
            }
            return;
        }
        // Row 5 and any row past 6 are ignored.
        if (position != 6) {
            return;
        }
        // Each of the five sheet rows is enabled exactly when Raisia's matching quality flag is
        // true, and QualityClickListener handles the chosen row.
        if (raisia.hasDownloadOption) {
            QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(raisia);
            builder.setTitle("\u062c\u0648\u062f\u0627\u062a \u0627\u0644\u062a\u062d\u0645\u064a\u0644:");
            builder.addItem(0, "\u062a\u062d\u0645\u064a\u0644 1080p", raisia.context.getDrawable(R.drawable.download), raisia.quality1080Available);
            builder.addItem(1, "\u062a\u062d\u0645\u064a\u0644 720p", raisia.context.getDrawable(R.drawable.download), raisia.quality720Available);
            builder.addItem(2, "\u062a\u062d\u0645\u064a\u0644 480p", raisia.context.getDrawable(R.drawable.download), raisia.quality480Available);
            builder.addItem(3, "\u062a\u062d\u0645\u064a\u0644 360p", raisia.context.getDrawable(R.drawable.download), raisia.quality360Available);
            builder.addItem(4, "\u062a\u062d\u0645\u064a\u0644 240p", raisia.context.getDrawable(R.drawable.download), raisia.quality240Available);
            QualityDialog dialog = builder.dialog;
            dialog.show();
            dialog.itemClickListener = new QualityClickListener(raisia);
        } else {
            if (raisia.hasDownloadQualities) {
                // Download qualities found on the page are resolved straight away with "none",
                // with the last flag true instead of the first, so no choice is offered.
                raisia.resolveWebPlayerLinks("none", false, false, true);
                return;
            }
            // Without page qualities, the dialog enables only 720 and 360, and its listener is
            // given the link URL. When hasVidhdLink is false, nothing happens.
            if (hasVidhdLink) {
                QualityDialog.QualityDialogBuilder builder = new QualityDialog.QualityDialogBuilder(raisia);
                builder.setTitle("\u062c\u0648\u062f\u0627\u062a \u0627\u0644\u062a\u062d\u0645\u064a\u0644:");
                builder.addItem(0, "\u062a\u062d\u0645\u064a\u0644 1080p", raisia.context.getDrawable(R.drawable.download), false);
                builder.addItem(1, "\u062a\u062d\u0645\u064a\u0644 720p", raisia.context.getDrawable(R.drawable.download), true);
                builder.addItem(2, "\u062a\u062d\u0645\u064a\u0644 480p", raisia.context.getDrawable(R.drawable.download), false);
                builder.addItem(3, "\u062a\u062d\u0645\u064a\u0644 360p", raisia.context.getDrawable(R.drawable.download), true);
                builder.addItem(4, "\u062a\u062d\u0645\u064a\u0644 240p", raisia.context.getDrawable(R.drawable.download), false);
                QualityDialog dialog = builder.dialog;
                dialog.show();
                // Unlike the sheet above, this listener is given the stored link URL along with
                // Raisia.
                dialog.itemClickListener = new RaisiaDownloadClickListener(raisia, vidhdUrl);
            }
            return;
        }
    }
}
