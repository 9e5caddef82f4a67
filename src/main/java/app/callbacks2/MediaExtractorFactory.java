/*
 * Gathers several unrelated callbacks: building extractors, restoring a p5.l_2.d_2 from a Bundle,
 * reading one long from a cursor, and empty observer and response hooks.
 */
package app.callbacks2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public final class MediaExtractorFactory implements d0_2.a_2, s5.f_2, y3.l_2, s3.i.a_2, Response.Listener<JSONObject> {
    public final y3.h_2[] createExtractors() {
        {
            // A new one-element array is built on each call, and f ignores its uri and map and
            // returns the same thing.
            return new y3.h_2[] {new z3.a_2()};
        }
    }
    @Override public final s3.i d(Bundle bundle) {
        {
            int rendererIndex = bundle.getInt(p5.l_2.d_2.z, -1);
            int[] tracks = bundle.getIntArray(p5.l_2.d_2.A);
            int groupIndex = bundle.getInt(p5.l_2.d_2.B, -1);
            // Missing indices default to -1, so this condition is false unless both keys were
            // stored.
            s5.a_2.b(rendererIndex >= 0 && groupIndex >= 0);
            // Throws a NullPointerException here when the track array is absent, before
            // construction.
            tracks.getClass();
            return new p5.l_2.d_2(rendererIndex, groupIndex, tracks);
        }
    }
    @Override public final void accept(Object observer) {
        {
            ((w3.m_2.a_2) observer).a();
        }
    }
    @Override public final Object apply(Object c) {
        {
            Cursor cursor = (Cursor) c;
            // Yields 0 when no row remains, where BundleArgsParser yields null instead.
            return cursor.moveToNext() ? cursor.getLong(0) : 0L;
        }
    }
    @Override public final y3.h_2[] f(Uri uri, Map map) {
        {
            return createExtractors();
        }
    }
    @Override public final void onResponse(JSONObject responseData) {
    }
}
