/*
 * A Volley error listener whose kind code decides what a failed request does; the error object
 * itself is never read.
 */
package handlers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.ChannelsActivity;

/** A failed channel-list request: kind 1 shows ChannelsActivity's connection error panel. */
public final class ErrorHandler implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public ErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kinds other than 1 do nothing. With kind 1, the target must be a ChannelsActivity, or
        // the cast throws.
        if (kind == 1) {
            ((ChannelsActivity) target).erroConnect.setVisibility(View.VISIBLE);
        }
    }
}
