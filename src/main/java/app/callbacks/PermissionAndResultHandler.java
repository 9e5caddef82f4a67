/*
 * One object handles three kinds of results, and each casts host to the activity type that result
 * belongs to. Permission results and network errors expect a Raisia; a JSON response expects a
 * FilmActivity. Because the casts sit outside any try, a host of the wrong type makes the call
 * throw.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.mellenex.tv2.FilmActivity;
import com.mellenex.tv2.Raisia;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class PermissionAndResultHandler implements ActivityResultCallback<Boolean>, Response.ErrorListener, Response.Listener<JSONObject> {
    public final AppCompatActivity host;


    public PermissionAndResultHandler(AppCompatActivity host) {
        this.host = host;
    }

    // Called with the result of the notification permission request
    @Override
    public final void onActivityResult(Boolean isGranted) {
        Raisia activity = ((Raisia) this.host);
        if (isGranted) {
            // A granted permission subscribes the app to the "main" topic.
            activity.subscribeToTopic("main", true);
        } else {
            // The toast tells the user, in Arabic, to open the app's permissions and turn on
            // notifications. The app's details settings page is then opened.
            Toast.makeText(activity.context, "اذهب الى أذونات التطبيق ثم فعل الاشعارات", Toast.LENGTH_LONG).show();
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Needed when starting from a non-activity context; any failure to open the
                // settings page is ignored.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Raisia activity = ((Raisia) this.host);

        activity.showConnectionError();
    }

    @Override
    public final void onResponse(JSONObject json) {
        FilmActivity activity = ((FilmActivity) this.host);

        try {
            // A "res" value of "error" means the server refused. A missing "res" throws, and
            // either case shows the connection error.
            if (!json.getString("res").equals("error")) {
                // Reset before decoding, so it is cleared even when decryption then fails.
                activity.lastFilmId = 0L;
                String response = json.getString("res");

                String decrypted;
                try {
                    // "res" holds an encrypted JSON text whose "films" string is handed to
                    // showFilms.
                    String decryptedRaw = Raisia.cipher.decrypt(response);
                    JSONObject data = new JSONObject(decryptedRaw);
                    decrypted = data.getString("films");
                    activity.showFilms(decrypted);
                    // Cleared only after films are shown. On a decrypt or parse failure the error
                    // panel shows instead.
                    activity.isLoadingMore = false;
                } catch (Exception ignored) {
                    // The decrypt or parse failure is logged without its details.
                    Log.e("yyyy", "error");
                    activity.showErrorConnect();
                }
            } else {
                activity.showErrorConnect();
            }
        } catch (Exception e) {
            activity.showErrorConnect();
        }
    }
}
