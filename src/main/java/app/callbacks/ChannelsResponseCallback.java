/*
 * Handles the JSON reply for one channel category: a "res" string other than "error" is cached in
 * MainActivity.cachedCategories at this callback's index and then parsed by the activity, while
 * "error" or any exception shows the activity's connection-error view.
 */
package app.callbacks;

import android.view.View;

import com.mellenex.tv2.ChannelsActivity;
import com.mellenex.tv2.MainActivity;

import org.json.JSONObject;

import com.android.volley.Response;

public final class ChannelsResponseCallback implements Response.Listener<JSONObject> {
    public final ChannelsActivity channels;
    public final int index;

    public ChannelsResponseCallback(ChannelsActivity channels, int index) {
        this.channels = channels;
        this.index = index;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getString throws when "res" is missing, which lands in the catch and shows the same
            // error view.
            if (!response.getString("res").equals("error")) {
                MainActivity.cachedCategories[index] = response.getString("res");
                channels.parseChannelsPayload(response.getString("res"));
            } else {
                channels.erroConnect.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            channels.erroConnect.setVisibility(View.VISIBLE);
        }
    }
}
