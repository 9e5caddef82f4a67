/*
 * Handles the results of Volley requests and routes each one by kind to a screen held as target.
 * For every kind except 3, the response is page HTML given to a Raisia screen. The code pulls a
 * direct mp4 link from it and starts Player, or shows an interstitial ad first, or asks the user
 * to pick 360p or 720p links built from the HTML. For kind 3, an EpsActivity gets a JSON reply
 * whose decrypted res field refills currentItem before playEpisode runs.
 */
package app.stream.callback;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Player;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.RaisiaAltPlayListener;
import com.mellenex.tv2.RaisiaPlayListener;

import app.callbacks.PlayCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;

public final class ResultHandler implements
  Response.ErrorListener, Response.Listener {

  /**
   * Selects the branch in onResponse: 3 means target is an EpsActivity and the response is a
   * JSONObject; any other value means a Raisia and a String.
   */
  public final int kind;
  /**
   * Cast in each callback to the type that kind or the error path expects; a mismatch throws
   * ClassCastException there.
   */
  public final Object target;
  public ResultHandler(int kind, Object target) {
    this.kind = kind; this.target = target;
  }


  /**
   * Casts target to FilmActivity whatever kind is, then closes its loading indicator and shows the
   * error toast.
   */
  @Override public void onErrorResponse(VolleyError error) {
    FilmActivity activity = (FilmActivity) target;
    activity.dismissLoading();
    Toast.makeText(activity.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
  }


  @Override public void onResponse(Object object) {
    switch (kind) {
      default: {
        Raisia target$ = (Raisia) target;
        String link = (String) object;
        try {

          /* get the output link from the source HTML code */

          String output = link.split("file:\"")[1].split("\",label")[0];
          if (output.contains("mp4")) {
            try {

              // Runs before the ad or the player starts, using the id from the film's JSON; a
              // missing key throws into the inner catch.
              target$.requestFilmStream(target$.currentFilm.getString("id"));
              // Any value other than "1" skips the ad step.
              boolean status = target$.nextAdShowState().equals("1");

              if (status) {
                InterstitialAd ad = Raisia.interstitialAd;
                if (ad != null) {
                  // When an ad is loaded, the extracted link goes to PlayCallback and Player is
                  // not started here.
                  ad.setFullScreenContentCallback(new PlayCallback(target$, output));
                  Raisia.interstitialAd.show(target$);
                } else {
                  // Set right before Player starts directly.
                  target$.awaitingPlayerReturn = true;
                  Intent intent = new Intent(target$.context, Player.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("url", output);
                  bundle.putString("user", target$.currentFilm.getString("user"));
                  bundle.putString("header", target$.currentFilm.getString("header"));
                  bundle.putString("proxy", target$.currentFilm.getString("proxy"));
                  bundle.putString("cha_name", target$.filmNameText.getText().toString());
                  bundle.putString("isFilm", "1");
                  bundle.putString("url2", target$.currentFilm.getString("url2"));
                  intent.putExtras(bundle);
                  target$.startActivity(intent);
                }
              } else {
                // Here the flag is set only when no ad is loaded, though Player starts either way.
                if (Raisia.interstitialAd == null) {
                  target$.awaitingPlayerReturn = true;
                }
                Intent intent = new Intent(target$.context, Player.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", output);
                bundle.putString("user", target$.currentFilm.getString("user"));
                bundle.putString("header", target$.currentFilm.getString("header"));
                bundle.putString("proxy", target$.currentFilm.getString("proxy"));
                bundle.putString("cha_name", target$.filmNameText.getText().toString());
                bundle.putString("isFilm", "1");
                bundle.putString("url2", target$.currentFilm.getString("url2"));
                intent.putExtras(bundle);
                target$.startActivity(intent);
              }
              // Reached after both the ad branch and the direct-start branch, so loading closes
              // either way.
              target$.hideLoadingDialog();

            } catch (Exception e) {
              target$.hideLoadingDialog();
              Toast.makeText(target$.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
            }

          } else {
            target$.hideLoadingDialog();
            Toast.makeText(target$.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
          }

        } catch (Exception ex) {

          /* fall back to the quality links embedded in the page HTML */

          try {
            String video360;
            try {
              // Parsing steps that throw drop to the catch below, which reads the segment up to
              // the word file instead of between 360p and 720p.
              String s0 = link.split(".mp4")[1];
              String s1 = s0.split("360p")[1];
              String s2 = s1.split("720p")[0];
              // Joins the host (the first img src up to .net) with the segment, trimmed of its
              // first and last characters, and /v.mp4. For a segment xabcx the result is
              // host.net/abc/v.mp4.
              video360 = link.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]
                  + ".net/" + s2.substring(1, s2.length() - 1) + "/v.mp4";
            } catch (Exception exception) {
              String s0 = link.split(".mp4")[1];
              String s1 = s0.split("file")[0];
              video360 = link.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]
                  + ".net/" + s1.substring(1, s1.length() - 1) + "/v.mp4";
            }

            /* get the '720' quality link */

            String video720;
            try {
              String s0 = link.split(".mp4")[1];
              String s1 = s0.split("720p")[1];
              String s2 = s1.split("sources")[0];
              video720 = link.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]
                  + ".net/" + s2.substring(1, s2.length() - 1) + "/v.mp4";
            } catch (Exception exception) {
              String s0 = link.split(".mp4")[1];
              String s1 = s0.split("file")[0];
              video720 = link.split("\\.jpg")[0].split("<img src=\"")[1].split("\\.net")[0]
                  + ".net/" + s1.substring(1, s1.length() - 1) + "/v.mp4";
            }

            /* prompt user to choose the video quality (360|720) */

            String[] params = new String[]{"none"};
            // Closes the loading indicator before the dialog opens; if any link building above
            // throws, the catch closes it and shows the error toast instead.
            target$.hideLoadingDialog();
            AlertDialog.Builder qualityDialogBuilder = new AlertDialog.Builder(target$.context);
            String message = "يرجى اختيار الجودة:";
            qualityDialogBuilder.setMessage(message).setCancelable(true)
            .setPositiveButton("جودة 360p", new RaisiaAltPlayListener(target$, params, video360))
            .setNegativeButton("جودة 720p", new RaisiaPlayListener(target$, params, video720));
            qualityDialogBuilder.show();

          } catch (Exception exception) {
            target$.hideLoadingDialog();
            Toast.makeText(target$.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
          }
        }
      } break;

      case 3: { /* updates the current stream source url and start playing the episode */
        EpsActivity target$ = (EpsActivity) target;
        JSONObject object$ = (JSONObject) object;
        try {
          if (!object$.getString("res").equals("error")) {
            // The decrypted text must hold at least four parts split by double commas, such as
            // u,,s,,h,,p. Fewer parts throw ArrayIndexOutOfBoundsException, and the catch reports
            // the error.
            String output = Raisia.cipher.decrypt(object$.getString("res"));
            String[] parts = output.split(",,");
            target$.currentItem.remove("url"); target$.currentItem.remove("user");
            target$.currentItem.remove("header"); target$.currentItem.remove("proxy");
            target$.currentItem.put("url", parts[0]); target$.currentItem.put("user", parts[1]);
            target$.currentItem.put("header", parts[2]); target$.currentItem.put("proxy", parts[3]);
            // A fifth part, if present, is stored as down_quality, and a sixth as url2; otherwise
            // the old values stay.
            if (parts.length > 4) {
              target$.currentItem.remove("down_quality"); target$.currentItem.put("down_quality", parts[4]);
            }
            if (parts.length > 5) {
              target$.currentItem.remove("url2"); target$.currentItem.put("url2", parts[5]);
            }
            // Called only after currentItem holds the new fields, so playEpisode runs with the
            // updated source.
            target$.hideLoading();
            target$.playEpisode();
          } else {
            target$.hideLoading();
            Toast.makeText(target$.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
          }
        } catch (Exception ex) {
          target$.hideLoading();
          Toast.makeText(target$.self, "حدث خطأ!", Toast.LENGTH_LONG).show();
        }
      } break;
    }
  }

}
