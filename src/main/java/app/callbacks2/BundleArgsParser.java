/*
 * Rebuilds objects from Bundles and serves a few small callbacks. d restores a j1_2 for kind 1 or
 * a c3_2.c_2 for any other kind from saved keys, apply reads one long from a cursor, and accept
 * notifies an observer, while both error callbacks do nothing.
 */
package app.callbacks2;

import android.database.Cursor;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import e9.o0_2;

import app.callbacks3.c3_2;
import app.callbacks3.j1_2;
import app.callbacks3.n1_2;

import v4.n0_2;

public final class BundleArgsParser implements d0_2.a_2, s3.i.a_2, s5.f_2, s7.d_2, Response.ErrorListener {
    /**
     * Only d reads kind; the other methods behave the same for every kind.
     */
    public final int kind;
    @Override public final s3.i d(Bundle bundle) {
        {
            switch (kind) {
                case 1:
                    // Each missing entry falls back: sessionId to an empty string, and each nested
                    // Bundle to the static default instance of its type.
                    String sessionId = bundle.getString(j1_2.D, "");
                    Bundle eventTimeBundle = bundle.getBundle(j1_2.E);
                    j1_2.e_2 eventTime = eventTimeBundle == null ? j1_2.e_2.B : (j1_2.e_2) j1_2.e_2.H.d(eventTimeBundle);
                    Bundle contentPositionBundle = bundle.getBundle(j1_2.F);
                    n1_2 contentPosition = contentPositionBundle == null ? n1_2.e0 : (n1_2) n1_2.M0.d(contentPositionBundle);
                    Bundle adPlaybackStateBundle = bundle.getBundle(j1_2.G);
                    j1_2.c_2 adPlaybackState = adPlaybackStateBundle == null ? j1_2.c_2.I : (j1_2.c_2) j1_2.b_2.H.d(adPlaybackStateBundle);
                    Bundle loadEventInfoBundle = bundle.getBundle(j1_2.H);
                    j1_2.h_2 loadEventInfo = loadEventInfoBundle == null ? j1_2.h_2.z : (j1_2.h_2) j1_2.h_2.D.d(loadEventInfoBundle);
                    // The third constructor argument is always null on this path.
                    return new j1_2(sessionId, adPlaybackState, null, eventTime, contentPosition, loadEventInfo);
                default:
                    c3_2 staticInstance = c3_2.w;
                    o0_2 firstItems = c3_2.b(c3_2.d_2.d0, b7.b_2.a(c3_2.x, bundle));
                    o0_2 secondItems = c3_2.b(c3_2.b_2.I, b7.b_2.a(c3_2.y, bundle));
                    int[] indices = bundle.getIntArray(c3_2.z);
                    if (indices == null) {
                        // No stored order: fall back to the identity order
                        int count = firstItems.z;
                        indices = new int[count];
                        for (int i = 0; i < count; i++) {
                            indices[i] = i;
                        }
                    }
                    return new c3_2.c_2(firstItems, secondItems, indices);
            }
        }
    }

    public BundleArgsParser(int kind) {
        this.kind = kind;
    }
    @Override public final void accept(Object observer) {
        {
            ((n0_2.b_2) observer).b.a();
        }
    }
    @Override public final Object apply(Object c) {
        {
            Cursor cursor = (Cursor) c;
            // Returns the first column of the next row as a boxed Long, or null when the cursor
            // has no more rows.
            return !cursor.moveToNext() ? null : cursor.getLong(0);
        }
    }
    /**
     * Errors are received and dropped, with no retry and no UI change.
     */
    @Override public final void onErrorResponse(VolleyError error) {
    }
    @Override public final void o(s7.i ignored) {
    }
}
