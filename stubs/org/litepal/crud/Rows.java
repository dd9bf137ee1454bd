// Stand-in for the unserved library LitePal: the table work behind LitePal and LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Rows {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> readyTables = new HashSet<>();

    /** Points at the app's database; a later call with another app starts afresh. */
    public static synchronized void open(Context appContext) {
        if (appContext == context) return;
        context = appContext;
        database = null;
        readyTables.clear();
    }

    /** The opened database, with the model's table created or given its missing columns. */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (database == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
            // LitePal takes the database name, version and model list from litepal.xml and
            // upgrades tables when the version rises. This stub ignores that file, always opens
            // litepal.db, and on first use only creates a model's table or adds its missing
            // columns.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        String table = tableName(modelClass);
        if (readyTables.add(table)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> present = new HashSet<>();
            try (Cursor c = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (c.moveToNext()) present.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
            for (Field f : columns(modelClass)) {
                String column = f.getName().toLowerCase();
                if (!present.contains(column)) {
                    database.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + column + "\" " + sqlType(f.getType()));
                }
            }
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields kept as columns: those of the model and its superclasses below LitePalSupport, without `id`. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The model's own `id` field, if it declares one. */
    static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        // LitePal also stores byte[] fields as BLOB columns. In this stub such fields, like any
        // other type not listed above, get no column and are never saved.
        return null;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                String column = f.getName().toLowerCase();
                Object v = f.get(model);
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(column, ((Date) v).getTime());
                else if (v instanceof Character) values.put(column, v.toString());
                else if (v instanceof Float || v instanceof Double) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(column, ((Number) v).longValue());
                else values.put(column, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    public static <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy, String limit) {
        SQLiteDatabase db = database(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query("\"" + tableName(modelClass) + "\"", null, selection, args, null, null, orderBy, limit)) {
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            while (c.moveToNext()) {
                T model = instantiate(modelClass);
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                ((LitePalSupport) model).assignId(id);
                if (idField != null) setNumber(idField, model, id);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName().toLowerCase());
                    if (i >= 0) read(c, i, f, model);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static void read(Cursor c, int i, Field f, Object model) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(model, null);
        } else if (t == String.class) f.set(model, c.getString(i));
        else if (t == char.class || t == Character.class) f.set(model, c.getString(i).isEmpty() ? '\0' : c.getString(i).charAt(0));
        else if (t == boolean.class || t == Boolean.class) f.set(model, c.getLong(i) != 0);
        else if (t == Date.class) f.set(model, new Date(c.getLong(i)));
        else if (t == float.class || t == Float.class) f.set(model, (float) c.getDouble(i));
        else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
        else setNumber(f, model, c.getLong(i));
    }

    static void setNumber(Field f, Object model, long v) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) f.set(model, (int) v);
        else if (t == long.class || t == Long.class) f.set(model, v);
        else if (t == short.class || t == Short.class) f.set(model, (short) v);
        else if (t == byte.class || t == Byte.class) f.set(model, (byte) v);
    }

    /** A new model through its constructor with the fewest parameters, given zero values. */
    private static <T> T instantiate(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : modelClass.getDeclaredConstructors()) {
            if (k.isSynthetic()) continue;
            if (best == null || k.getParameterCount() < best.getParameterCount()) best = k;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = zero(types[i]);
        best.setAccessible(true);
        return modelClass.cast(best.newInstance(args));
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == byte.class) return (byte) 0;
        if (t == short.class) return (short) 0;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == String.class) return "";
        return null;
    }
}
