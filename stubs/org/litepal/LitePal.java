// Stand-in for the unserved library LitePal: model rows kept in one SQLite file through the
// host's SQLiteDatabase, one table per model class (named after the class, lower case), its
// columns made from the class's fields. The row's key is the column `id`.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Rows;

public class LitePal {
    public static void initialize(Context context) {
        Rows.open(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Rows.database(modelClass).delete("\"" + Rows.tableName(modelClass) + "\"", "id=?", new String[]{String.valueOf(id)});
    }
}
