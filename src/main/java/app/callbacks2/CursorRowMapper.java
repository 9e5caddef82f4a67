/*
 * Turns a query cursor into a k3.f_2 holding the next row's first column and the rowId fixed at
 * construction.
 */
package app.callbacks2;

import android.database.Cursor;

public final class CursorRowMapper implements d0_2.a_2 {
    public final long rowId;
    @Override public final Object apply(Object c) {
        Cursor cursor = (Cursor) c;
        cursor.moveToNext();
        return new k3.f_2(cursor.getLong(0), rowId);
    }

    public CursorRowMapper(long rowId) {
        this.rowId = rowId;
    }
}
