// Stand-in for the unserved library LitePal: the base of the model classes, one row each.
// The row key is kept in baseObjId and, when the model declares an `id` field, in that field too.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;

public class LitePalSupport {
    private long baseObjId;

    /** Inserts the row, or updates it when this object already has one. */
    public boolean save() {
        SQLiteDatabase db = Rows.database(getClass());
        ContentValues values = Rows.values(this);
        String table = "\"" + Rows.tableName(getClass()) + "\"";
        if (baseObjId > 0 && db.update(table, values, "id=?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) return false;
        assignId(id);
        return true;
    }

    /** Updates the rows that the condition matches, or inserts this object when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        SQLiteDatabase db = Rows.database(getClass());
        String table = "\"" + Rows.tableName(getClass()) + "\"";
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        long first = -1;
        try (Cursor c = db.query(table, new String[]{"id"}, conditions[0], args, null, null, "id", "1")) {
            if (c.moveToFirst()) first = c.getLong(0);
        }
        if (first == -1) {
            baseObjId = 0;
            return save();
        }
        db.update(table, Rows.values(this), conditions[0], args);
        assignId(first);
        return true;
    }

    /** Sets the row key, in the model's `id` field as well when it has one. */
    void assignId(long id) {
        baseObjId = id;
        Field idField = Rows.idField(getClass());
        if (idField == null) return;
        try {
            Rows.setNumber(idField, this, id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
