// Part of the LitePal stand-in: maps model classes to SQLite tables and runs the statements;
// written from this project's callers, not the vendor's code.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The database behind DataSupport: file "litepal.db" of the application. Each table has a hidden
 * "_id" key and one column per stored field. A table is created on first use and gains columns
 * for fields added to its model since.
 */
final class ModelStore {

    /**
     * The database file name is fixed in this stub, unlike LitePal, which takes the database name
     * and version from its litepal.xml asset.
     */
    private static final String DB_NAME = "litepal.db";
    private static final int DB_VERSION = 1;
    /**
     * The "_id" key lives only in the table and is never read back into a model, unlike LitePal,
     * which keys its tables on an "id" column and writes the new key back to the saved object.
     */
    private static final String KEY_COLUMN = "_id";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sReadyTables = new HashSet<String>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<Class<?>, List<Field>>();

    private ModelStore() {
    }

    /**
     * Each call adds a new row and the model learns no key, so saving the same object twice stores
     * two rows, unlike LitePal, where save() on an object that is already saved updates its row.
     */
    static boolean insert(Object model) {
        Class<?> type = model.getClass();
        SQLiteDatabase db = database(type);
        return db.insert(quote(tableName(type)), KEY_COLUMN, values(model)) != -1;
    }

    static int update(Object model, String[] conditions) {
        Class<?> type = model.getClass();
        ContentValues values = values(model);
        if (values.size() == 0) {
            return 0;
        }
        SQLiteDatabase db = database(type);
        return db.update(quote(tableName(type)), values, whereClause(conditions), whereArgs(conditions));
    }

    static int delete(Class<?> type, String[] conditions) {
        SQLiteDatabase db = database(type);
        String where = whereClause(conditions);
        // A null where clause makes SQLite report 0 deleted rows; "1" makes it count them.
        return db.delete(quote(tableName(type)), where == null ? "1" : where, whereArgs(conditions));
    }

    static <T> List<T> query(Class<T> type, String[] conditions, String orderBy, Integer limit) {
        SQLiteDatabase db = database(type);
        List<Field> fields = fields(type);
        String[] columns = new String[fields.size() + 1];
        columns[0] = KEY_COLUMN;
        for (int i = 0; i < fields.size(); i++) {
            columns[i + 1] = quote(fields.get(i).getName());
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(quote(tableName(type)), columns, whereClause(conditions), whereArgs(conditions),
                null, null, orderBy, limit == null ? null : String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(type);
                for (int i = 0; i < fields.size(); i++) {
                    readField(cursor, i + 1, fields.get(i), item);
                }
                result.add(item);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    // ---- database and tables ----

    private static synchronized SQLiteDatabase database(Class<?> type) {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePalApplication.onCreate() has not run, no database context");
        }
        if (sHelper == null || sContext != context) {
            if (sHelper != null) {
                sHelper.close();
            }
            sContext = context;
            sHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sReadyTables.clear();
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = tableName(type);
        if (!sReadyTables.contains(table)) {
            // A table is created on its model's first use, from that model's fields, unlike
            // LitePal, which creates the tables of the classes listed in litepal.xml when it opens
            // the database.
            prepareTable(db, table, fields(type));
            sReadyTables.add(table);
        }
        return db;
    }

    private static void prepareTable(SQLiteDatabase db, String table, List<Field> fields) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (").append(KEY_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName())
                        + ' ' + sqlType(field.getType()));
            }
        }
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    // ---- fields ----

    /** The stored fields of a model, from the class itself up to DataSupport. */
    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> cached = sFields.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        names.add(KEY_COLUMN);
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                // SQLite column names ignore case; the subclass's field wins.
                if (names.add(field.getName().toLowerCase(Locale.ROOT))) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        fields = Collections.unmodifiableList(fields);
        sFields.put(type, fields);
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            String name = field.getName();
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read field " + name, e);
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            }
        }
        return values;
    }

    private static void readField(Cursor cursor, int index, Field field, Object target) {
        Class<?> t = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(target, null);
                }
            } else if (t == String.class) {
                field.set(target, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(target, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(target, cursor.getLong(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(target, cursor.getInt(index) != 0);
            } else if (t == float.class || t == Float.class) {
                field.set(target, cursor.getFloat(index));
            } else if (t == double.class || t == Double.class) {
                field.set(target, cursor.getDouble(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set field " + field.getName(), e);
        }
    }

    // ---- conditions ----

    private static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().length() == 0) {
            return null;
        }
        return conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (whereClause(conditions) == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- instances ----

    /** A new model through its no-arg constructor, or allocated without one if it has none. */
    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return allocate(type);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static <T> T allocate(Class<T> type) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return type.cast(allocateInstance.invoke(theUnsafe.get(null), type));
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type.getName() + " without a no-arg constructor", e);
        }
    }
}
