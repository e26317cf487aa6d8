/*
 * Stand-in for LitePal's org.litepal.LitePal (not served): a small ORM on Android's SQLite with only the
 * members the app calls. It reads assets/litepal.xml (dbname, version, <list> of <mapping class="..."/>)
 * and keeps each LitePalSupport class in a table named after the class, one column per simple field.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static String dbName = "litepal";
    private static int version = 1;
    private static final List<String> mappings = new ArrayList<>();
    private static final Set<String> createdTables = new HashSet<>();

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = null;
        createdTables.clear();
        mappings.clear();
        readConfig();
    }

    private static void readConfig() {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only the dbname, version and mapping tags are read, and every other tag of
                // litepal.xml (such as cases or storage) is skipped in this stub, unlike LitePal,
                // which applies those settings as well. In this stub, table and column names
                // therefore always keep the exact class and field names, and the database file is
                // always opened through the plain SQLiteOpenHelper.
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("LitePal: cannot read assets/litepal.xml", e);
        }
    }

    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            String name = dbName.endsWith(".db") ? dbName : dbName + ".db";
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String className : mappings) {
                        db.execSQL(createTableSql(loadClass(className)));
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (String className : mappings) {
                        // When the version in litepal.xml rises, this stub drops every mapped
                        // table and builds it afresh, so all saved rows are lost. LitePal instead
                        // upgrades its tables in place and keeps the existing rows where the model
                        // change allows it.
                        db.execSQL("DROP TABLE IF EXISTS " + tableName(loadClass(className)));
                    }
                    onCreate(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("LitePal: mapped class not found: " + className, e);
        }
    }

    // ---- table layout ----

    /** Table named after the class (nested classes keep their outer names, joined by '_'). */
    public static String tableName(Class<?> modelClass) {
        String name = modelClass.getName();
        return name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id") || field.getName().equalsIgnoreCase("_id");
    }

    /** The simple fields of the class and its superclasses (up to LitePalSupport), the id field left out. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || isIdField(field)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> t = field.getType();
                if (isIdField(field) && !Modifier.isStatic(field.getModifiers())
                        && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Only strings, chars, whole numbers, booleans and floating-point types get a column here. A
     * field of any other type returns null, so columnFields skips it and it is never saved or
     * read. LitePal, by contrast, also stores java.util.Date and byte[] fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Column names are quoted, since fields such as "select" are SQL keywords. */
    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(modelClass)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    /** Opens the database and makes sure the class's table exists (also used by LitePalSupport.save()). */
    public static synchronized SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = tableName(modelClass);
        if (!createdTables.contains(table)) {
            db.execSQL(createTableSql(modelClass));
            createdTables.add(table);
        }
        return db;
    }

    // ---- rows <-> objects ----

    public static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(model.getClass())) {
                Object value = field.get(model);
                String column = quote(field.getName());
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Character) {
                    values.put(column, value.toString());
                } else if (value instanceof Number) {
                    if (value instanceof Double || value instanceof Float) {
                        values.put(column, ((Number) value).doubleValue());
                    } else {
                        values.put(column, ((Number) value).longValue());
                    }
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Makes an instance through the constructor with the fewest parameters, handing it default values. */
    private static <T> T newInstance(Class<T> modelClass) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        return modelClass.cast(best.newInstance(args));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

    private static <T> T fromCursor(Cursor cursor, Class<T> modelClass) throws Exception {
        T model = newInstance(modelClass);
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        ((LitePalSupport) model).assignBaseObjId(id);
        setId(model, id);
        for (Field field : columnFields(modelClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                if (!field.getType().isPrimitive()) {
                    field.set(model, null);
                }
                continue;
            }
            Class<?> t = field.getType();
            if (t == String.class) field.set(model, cursor.getString(index));
            else if (t == int.class || t == Integer.class) field.set(model, cursor.getInt(index));
            else if (t == long.class || t == Long.class) field.set(model, cursor.getLong(index));
            else if (t == short.class || t == Short.class) field.set(model, cursor.getShort(index));
            else if (t == byte.class || t == Byte.class) field.set(model, (byte) cursor.getInt(index));
            else if (t == boolean.class || t == Boolean.class) field.set(model, cursor.getInt(index) != 0);
            else if (t == double.class || t == Double.class) field.set(model, cursor.getDouble(index));
            else if (t == float.class || t == Float.class) field.set(model, cursor.getFloat(index));
            else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                field.set(model, s.isEmpty() ? '\0' : s.charAt(0));
            }
        }
        return model;
    }

    public static void setId(Object model, long id) {
        Field idField = idField(model.getClass());
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(model, (int) id);
            } else {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = open(modelClass);
        String where = whereClause(conditions);
        String sql = "SELECT * FROM " + tableName(modelClass)
                + (where != null ? " WHERE " + where : "")
                + (orderBy != null ? " ORDER BY " + orderBy : "")
                + (limit != null ? " LIMIT " + limit : "");
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, whereArgs(conditions))) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor, modelClass));
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("LitePal: cannot read " + modelClass.getName(), e);
        }
        return list;
    }

    private static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (whereClause(conditions) == null || conditions.length == 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- the members the app calls ----

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, "id", null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Deletes the rows that match the conditions (a where clause, then its arguments); all rows when none. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        return db.delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
