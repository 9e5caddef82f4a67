/*
 * Routes Volley results and a task-listener call to whatever object target holds, with kind
 * choosing the screen for errors. On a successful response it cuts a stream URL out of the
 * returned HTML. It then either shows a loaded interstitial ad, with RaisiaPlayTask as its
 * callback, or starts the Player activity directly with the URL and film data in a Bundle. Each
 * failure path hides the loading dialog or progress views and shows the same error toast.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.callbacks.RaisiaPlayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.FavoriteActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SeriesLists;

/**
 * Callback compartido; {@code kind} elige la pantalla afectada. Con la
 * respuesta HTML de Raisia extrae la URL del video y abre el reproductor.
 */
public final class ActionCallback implements app.util.TaskListeners.TaskListener, Response.ErrorListener, Response.Listener<String> {
    /**
     * Selects the branch in onErrorResponse: 1 for FavoriteActivity, 3 for SearchFilms, any other
     * value for SeriesLists; target must be of the matching type or the cast throws.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1: {
                FavoriteActivity favorites = (FavoriteActivity) target;
                favorites.dismissLoadingDialog();
                Toast.makeText(favorites.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                SearchFilms searchFilms = (SearchFilms) target;
                searchFilms.filmsPending = false;
                searchFilms.progressBar.setVisibility(View.GONE);
                searchFilms.filmGrid.setVisibility(View.GONE);
                return;
            }
            default: {
                SeriesLists seriesLists = (SeriesLists) target;
                Dialog dialog = seriesLists.progressDialog;
                if (dialog != null) dialog.dismiss();
                Toast.makeText(seriesLists.activity, "حدث خطأ!", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public final void invoke(Object timeline) {
        // As a task listener, target holds the media details and the invoked argument is the view
        // that receives them.
        MediaDetails details = (MediaDetails) target;
        ((PlayerEvents.ResultView) timeline).onMediaDetails(details);
    }

    @Override
    public final void onResponse(String htmlResponse) {
        Raisia raisia = (Raisia) target;
        try {
            // Takes the text between the first file:" and the next ",label, so a response
            // containing file:"a/b.mp4",label yields a/b.mp4; if the marker is absent, index 1 is
            // missing and the outer catch shows the error.
            String streamUrl = htmlResponse.split("file:\"")[1].split("\",label")[0];
            // Only URLs containing mp4 are played; any other extracted value falls through to the
            // error toast below.
            if (streamUrl.contains("mp4")) {
            try {
                raisia.requestFilmStream(raisia.currentFilm.getString("id"));
                // An ad is due only when the state string equals 1; with an interstitial loaded,
                // it is shown and the method returns without starting the player here.
                boolean needsAd = raisia.nextAdShowState().equals("1");
                Intent intent;
                Bundle bundle;
                if (needsAd) {
                    if (Raisia.interstitialAd != null) {
                        Raisia.interstitialAd.setFullScreenContentCallback(new RaisiaPlayTask(raisia, streamUrl));
                        Raisia.interstitialAd.show(raisia);
                        raisia.hideLoadingDialog();
                        return;
                    }
                    // awaitingPlayerReturn is set whenever no interstitial is loaded; when one is
                    // loaded but no ad is due, the flag keeps its previous value.
                    raisia.awaitingPlayerReturn = true;
                } else if (Raisia.interstitialAd == null) {
                    raisia.awaitingPlayerReturn = true;
                }
                intent = new Intent(raisia.context, Player.class);
                bundle = new Bundle();
                bundle.putString("url", streamUrl);
            bundle.putString("user", raisia.currentFilm.getString("user"));
            bundle.putString("header", "Referer,https://vadbam.com/");
            bundle.putString("proxy", raisia.currentFilm.getString("proxy"));
            bundle.putString("cha_name", raisia.filmNameText.getText().toString());
            bundle.putString("isFilm", "1");
            bundle.putString("url2", raisia.currentFilm.getString("url2"));
            intent.putExtras(bundle);
                raisia.startActivity(intent);
                raisia.hideLoadingDialog();
                return;
            } catch (Exception e) {
                // Cualquier fallo cae al aviso de error de abajo.
            }
            }
            raisia.hideLoadingDialog();
            Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            raisia.hideLoadingDialog();
            Toast.makeText(raisia.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
    }
}
