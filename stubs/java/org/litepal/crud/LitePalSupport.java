/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (not served): the base of the beans the app keeps
 * in SQLite through org.litepal.LitePal. save() inserts a new row or updates the row it came from.
 */
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row id; 0 while not saved. Transient, so Gson and Serializable leave it out. */
    private transient long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.open(getClass());
        String table = LitePal.tableName(getClass());
        if (isSaved()) {
            db.update(table, LitePal.toValues(this), "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = db.insert(table, null, LitePal.toValues(this));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        LitePal.setId(this, id);
        return true;
    }

    /** Deletes the row this bean came from and forgets it; 0 rows when it was never saved. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }
}
