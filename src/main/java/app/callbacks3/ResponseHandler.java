/*
 * Acts as a result-view listener, a task continuation and a Volley JSON listener. Each role casts
 * `target` to its own type. `onResponse` switches on `kind`. Every branch reads the reply's "res"
 * field and treats the literal "error" as failure. Otherwise a branch either records access and
 * moves on to Raisia, or decrypts "res" with `Raisia.cipher` and appends the "films" or "series"
 * list. In each branch, exceptions from reading or decrypting the reply are caught.
 */
package app.callbacks3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mellenex.tv2.AddURL;
import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SeriesListsTrend;

import org.json.JSONObject;

import app.util.TaskListeners.TaskListener;
import com.android.volley.Response;
import payloads.Payload;
import tasks.PendingTask;
import tasks.TaskContinuation;
import topics.TopicClient;
import topics.TopicRequest;

/**
 * Shared handler whose target type depends on the role: a Payload for deliverResult, a topic
 * String for continueWith, and for onResponse an AddURL (kind 2), FilmActivityTrend (kind 3),
 * SeriesListsTrend (kind 5), FilmActivity (kind 6) or Raisia (any other kind).
 */
public final class ResponseHandler implements TaskListener, TaskContinuation, Response.Listener<JSONObject> {
    /**
     * Read only by `onResponse`; `invoke` and `continueWith` ignore it.
     */
    public final int kind;
    public final Object target;
    @Override
    public final void invoke(Object obj) {
        // Hands the Payload held as `target` to the ResultView given as `obj`.
        Payload payload = (Payload) this.target;
        ((ResultViews.ResultView) obj).acceptPayload(payload);
    }
    @Override
    public final PendingTask continueWith(Object obj) {
        // Here `target` is the topic name and `obj` must be a TopicClient.
        String topic = (String) this.target;
        TopicClient client = (TopicClient) obj;
        FirebaseMessaging messagingState = FirebaseMessaging.getInstance();
        // "U" marks an unsubscribe operation
        PendingTask task = client.enqueue(new TopicRequest("U", topic));
        // The request is enqueued before `commit`. The task from `enqueue`, not anything from
        // `commit`, goes back to the caller.
        client.commit();
        return task;
    }
    @Override
    public final void onResponse(JSONObject obj) {
        // Only the default branch reads `i`. For example, if `errorShown` is false then `i`
        // becomes 0 and mainURL comes from `homeRequestData`; if it is true, `i` stays 1 and
        // `fallbackRequestData` is used.
        int i = 1;

        switch (this.kind) {
            case 2 :
                AddURL addUrl = (AddURL) this.target;
                JSONObject addResponse = obj;
                try {
                    Dialog dialog = addUrl.loadingDialog;
                    // The dialog is closed before "res" is checked, so it closes on success and on
                    // an "error" reply. The catch below closes it when `getString` throws, for
                    // instance when "res" is missing.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (!addResponse.getString("res").equals("error")) {
                        SharedPreferences.Editor edit = addUrl.prefs.edit();
                        // The canEnter flag is written before Raisia starts. Raisia can read it at
                        // once, because `apply` updates the in-memory preferences immediately.
                        edit.putInt("canEnter", 1);
                        edit.apply();
                        addUrl.startActivity(new Intent(addUrl.context, Raisia.class));
                        // A transition of (0, 0) suppresses the animation, and `finish` drops
                        // AddURL from the back stack.
                        addUrl.overridePendingTransition(0, 0);
                        addUrl.finish();
                        return;
                    }
                    // Only a literal "error" gets this toast; a reply without "res" just closes
                    // the dialog silently.
                    Toast.makeText(addUrl.context, "The link is invalid!", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                    if (addUrl.loadingDialog != null) {
                        addUrl.loadingDialog.dismiss();
                    }
                }
                return;
            case 3 :
                FilmActivityTrend trend = (FilmActivityTrend) this.target;
                JSONObject trendResponse = obj;
                try {
                    if (!trendResponse.getString("res").equals("error")) {
                        // Here "res" carries an encrypted payload. It must decrypt to a JSON
                        // object with a "films" string.
                        String string = trendResponse.getString("res");
                        // A decode or parse failure here is logged and shows the error panel.
                        try {
                            JSONObject decoded = new JSONObject(Raisia.cipher.decrypt(string));

                            trend.appendFilms(decoded.getString("films"));
                        } catch (Exception ignored) {
                            Log.e("yyyy", "error");
                            trend.showError();
                        }
                    } else {
                        // An "error" reply and a reply missing "res" both end in the error panel.
                        trend.showError();
                    }
                } catch (Exception ignored) {
                    trend.showError();
                }
                return;
            case 5 :
                // A next page of SeriesListsTrend; an "error" reply or a bad page adds nothing.
                SeriesListsTrend seriesTrend = (SeriesListsTrend) this.target;
                try {
                    if (!obj.getString("res").equals("error")) {
                        // Reads the "series" key rather than "films". Every failure is swallowed
                        // with no log and no error panel.
                        seriesTrend.appendFilms(new JSONObject(Raisia.cipher.decrypt(obj.getString("res"))).getString("series"));
                    }
                } catch (Exception ignored) {
                }
                return;
            case 6 :
                // A next page of FilmActivity, handled as FilmActivityTrend's above.
                FilmActivity film = (FilmActivity) this.target;
                try {
                    if (!obj.getString("res").equals("error")) {
                        try {
                            film.appendFilms(new JSONObject(Raisia.cipher.decrypt(obj.getString("res"))).getString("films"));
                        } catch (Exception ignored) {
                            // Unlike FilmActivityTrend, a decode failure here is only logged, and
                            // `showErrorConnect` is not called.
                            Log.e("yyyy", "error");
                        }
                    } else {
                        film.showErrorConnect();
                    }
                } catch (Exception ignored) {
                    film.showErrorConnect();
                }
                return;
            default:
                Raisia raisia = (Raisia) this.target;
                JSONObject response = obj;

                try {
                    if (!response.getString("res").equals("error")) {
                        SharedPreferences.Editor edit = raisia.prefs.edit();
                        if (!raisia.errorShown) {
                            i = 0;
                        }
                        if (i == 0) {
                            // `decrypt` runs twice. A null result skips the put, so any mainURL
                            // already stored stays as it was.
                            if (Raisia.cipher.decrypt(raisia.homeRequestData) != null) edit.putString("mainURL", Raisia.cipher.decrypt(raisia.homeRequestData));
                        } else {
                            if (Raisia.cipher.decrypt(raisia.fallbackRequestData) != null) edit.putString("mainURL", Raisia.cipher.decrypt(raisia.fallbackRequestData));
                        }
                        edit.apply();
                        // The saved URL is applied before the config is read, so a failure in
                        // onConfigLoaded still leaves the new mainURL stored.
                        raisia.onConfigLoaded(response.getString("res"));
                        return;
                    }
                    // Reached for an "error" reply. The catch below shows the same error for a
                    // missing "res" or a failure in decrypting or `onConfigLoaded`.
                    raisia.showConnectionError();
                } catch (Exception ignored) {
                    raisia.showConnectionError();
                }
        }
    }
    public ResponseHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
