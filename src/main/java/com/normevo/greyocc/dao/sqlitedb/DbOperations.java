/*
 * Generic CRUD over SQLite for any entity type, driven by reflection. Each call derives the table
 * from the entity's runtime class, asks the database for that table's columns, and pulls each
 * column's value from a matching public getter or declared field. All calls go through the one
 * DBHelper obtained in the constructor and open the readable or writable database per call. create
 * delegates to save; update and delete find the row through the key column; deleteExtended empties
 * the whole table. Every failure is caught and logged under the class's simple name rather than
 * thrown, so read signals failure only by returning null.
 */
package com.normevo.greyocc.dao.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Local storage of one entity type in the DBHelper database. The table is named after the entity's
 * class and its columns after the entity's fields; the "&lt;Class&gt;UK" column holds the entity's
 * unique key, which update and delete use to find the row.
 */
public class DbOperations<T> implements GenericDao<T> {

    /**
     * Every method opens its database through this helper on each call; the SQLiteDatabase itself
     * is not kept in a field.
     */
    private final DBHelper dbHelper;

    public DbOperations(Context context) {
        this.dbHelper = DBHelper.getInstance(context);
    }

    @Override
    public T create(T entity) {
        // The same instance is returned. No generated row id is written back to it, and an insert
        // failure is only logged.
        save(entity);
        return entity;
    }

    /**
     * Returns a Cursor over every row of the entity's table, typed as T, so callers cast it to
     * Cursor; null when the table can't be read. The caller closes it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T read(T entity) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The table name is concatenated into the SQL because identifiers can't be bound as ?
            // parameters. The unchecked cast compiles because generics are erased, so at run time
            // the returned object is a Cursor whatever T is.
            return (T) db.rawQuery("select * from " + getTableName(entity), null);
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't read " + getTableName(entity) + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public void save(T entity) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert reports errors such as constraint failures by returning -1
            // instead of throwing. The catch below therefore sees only failures like a missing
            // table or a reflection error raised inside getContentValues.
            db.insert(getTableName(entity), null, getContentValues(db, entity));
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't save " + getTableName(entity) + ": " + e.getMessage());
        }
    }

    @Override
    public T update(T entity) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Example: for an entity of class Member the key column is MemberUK, and its value
            // comes from getMemberUK() or from a field named exactly MemberUK.
            String keyColumn = getTableName(entity) + "UK";
            // The content values include the key column itself, so the key is rewritten with its
            // own value. String.valueOf turns a null key into the text null, which matches no row
            // unless one stores that text, and an update that touches no row is not reported.
            db.update(getTableName(entity), getContentValues(db, entity), keyColumn + " = ?", new String[]{String.valueOf(getValue(entity, keyColumn))});
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't update " + getTableName(entity) + ": " + e.getMessage());
        }
        // Returned as passed, whether or not any row changed.
        return entity;
    }

    /**
     * Deletes the entity's row, found by its unique key.
     */
    @Override
    public void delete(T entity) {
        try {
            String keyColumn = getTableName(entity) + "UK";
            // Uses the same key-column rule as update. The work goes to the three-argument delete,
            // which catches its own database errors, so this catch mainly sees reflection failures
            // from getValue.
            delete(getTableName(entity), keyColumn, String.valueOf(getValue(entity, keyColumn)));
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't delete from " + getTableName(entity) + ": " + e.getMessage());
        }
    }

    /**
     * Deletes every row of the entity's table.
     */
    @Override
    public void deleteExtended(T entity) {
        try {
            // A null where clause makes SQLite delete every row; the table and its schema remain.
            dbHelper.getWritableDatabase().delete(getTableName(entity), null, null);
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't delete from " + getTableName(entity) + ": " + e.getMessage());
        }
    }

    /**
     * Deletes the rows of any table where column equals value. The table and column names go into
     * the SQL unescaped, so they must be real identifiers, while the value is bound as a
     * parameter.
     */
    public void delete(String tableName, String column, String value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(tableName, column + " = ?", new String[]{value});
        } catch (Exception e) {
            Log.e(DbOperations.class.getSimpleName(), "Can't delete from " + tableName + ": " + e.getMessage());
        }
    }

    private String getTableName(T entity) {
        // Uses the simple name only, so same-named classes from different packages share one
        // table, and a subclass maps to its own table rather than its parent's.
        return entity.getClass().getSimpleName();
    }

    /**
     * One value for each column of the table that the entity has a getter or a field for.
     */
    private ContentValues getContentValues(SQLiteDatabase db, T entity) throws Exception {
        ContentValues contentValues = new ContentValues();
        // limit 0 returns no rows but still exposes the column names, which gives the schema
        // without reading any data. The cursor is closed at once because only the names are
        // needed, and a missing table throws here into the caller's catch.
        Cursor cursor = db.rawQuery("select * from " + getTableName(entity) + " limit 0", null);
        String[] columns = cursor.getColumnNames();
        cursor.close();
        for (String column : columns) {
            // Columns with no getter or field are left out, so insert leaves them at their default
            // and update keeps their stored value.
            if (!hasValue(entity, column)) {
                continue;
            }
            Object value = getValue(entity, column);
            // A null property writes an explicit SQL NULL, so update clears that column rather
            // than keeping its old value.
            if (value == null) {
                contentValues.putNull(column);
            } else if (value instanceof Boolean) {
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                contentValues.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                // Every whole-number type is widened to long and float to double; for example, a
                // Short 7 is stored as 7L. Anything else, such as an enum, is stored as its
                // String.valueOf text.
                contentValues.put(column, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                contentValues.put(column, ((Number) value).doubleValue());
            } else {
                contentValues.put(column, String.valueOf(value));
            }
        }
        return contentValues;
    }

    private boolean hasValue(T entity, String column) {
        // The getter is tried first; the class chain is searched for a field only when no public
        // getter exists.
        return getGetter(entity, column) != null || getField(entity, column) != null;
    }

    /**
     * The getter get&lt;Column&gt; when there is one, otherwise the field of that name.
     */
    private Object getValue(T entity, String column) throws Exception {
        // The getter wins over the field, so whatever a getter computes is what gets stored. The
        // final null can't be reached from getContentValues, which checks hasValue first, but
        // update and delete call this directly and receive null for a missing key.
        Method getter = getGetter(entity, column);
        if (getter != null) {
            return getter.invoke(entity);
        }
        Field field = getField(entity, column);
        if (field != null) {
            // Makes private fields readable. The field found may be declared on a superclass.
            field.setAccessible(true);
            return field.get(entity);
        }
        return null;
    }

    private Method getGetter(T entity, String column) {
        // Builds the bean getter name by upper-casing the first letter, so column firstName gives
        // getFirstName. getMethod finds only public methods, inherited ones included. Boolean isX
        // getters are not matched, so such columns fall back to the field, and an empty column
        // name throws at charAt(0).
        String name = "get" + Character.toUpperCase(column.charAt(0)) + column.substring(1);
        try {
            return entity.getClass().getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private Field getField(T entity, String column) {
        // Walks the class chain up to but not including Object and returns the first declared
        // field whose name matches exactly, case included. If a subclass hides a parent field, the
        // subclass's declaration wins.
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                return type.getDeclaredField(column);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
