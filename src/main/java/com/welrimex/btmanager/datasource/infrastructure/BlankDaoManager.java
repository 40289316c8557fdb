package com.welrimex.btmanager.datasource.infrastructure;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrimex.dao.DaoBaseObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQLite store of the DAO classes, one database per game. A DAO class is kept in a table named
 * after its simple class name, with an "id" primary key and one column per field of the same
 * name; a field of a DAO type holds the id of the row it points to and is read back as a new DAO
 * of that type carrying only the id. Tables are created on first use. Each call opens the current
 * game's database and closes it before returning.
 */
public class BlankDaoManager {

    private static final String PREFERENCES_NAME = "BlankDaoManager";
    private static final String KEY_CURRENT_DATABASE = "currentDatabase";
    /**
     * Used until a game database is chosen.
     */
    private static final String DEFAULT_DATABASE = "default";
    private static final String FILE_PREFIX = "game_";
    private static final String FILE_SUFFIX = ".db";
    private static final String ID = "id";
    private static final Pattern TABLE_NAME = Pattern.compile("\\b(\\w+Dao)\\b");
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    private final Context context;

    public BlankDaoManager(Context context) {
        this.context = context;
    }

    /**
     * Names of the stored game databases, sorted.
     */
    public static List<String> getDatabaseList(Context context) {
        List<String> databaseList = new ArrayList<>();
        for (String file : context.databaseList()) {
            if (file.startsWith(FILE_PREFIX) && file.endsWith(FILE_SUFFIX)) {
                databaseList.add(file.substring(FILE_PREFIX.length(), file.length() - FILE_SUFFIX.length()));
            }
        }
        Collections.sort(databaseList);
        return databaseList;
    }

    /**
     * Every later BlankDaoManager works on this database, also after a restart. A null name
     * forgets the current one.
     */
    public static void setCurrentDatabaseName(Context context, String name) {
        getPreferences(context).edit().putString(KEY_CURRENT_DATABASE, name).commit();
    }

    /**
     * The name set last, or null when none is set.
     */
    public static String getCurrentDatabaseName(Context context) {
        return getPreferences(context).getString(KEY_CURRENT_DATABASE, null);
    }

    /**
     * Deleting the current database also forgets it as current.
     */
    public static void deleteDatabase(Context context, String name) {
        context.deleteDatabase(FILE_PREFIX + name + FILE_SUFFIX);
        if (name != null && name.equals(getCurrentDatabaseName(context))) {
            setCurrentDatabaseName(context, null);
        }
    }

    /**
     * Inserts the row when its id is null (the new id is written back into dao), otherwise
     * updates it; an id with no row yet is inserted under that id.
     */
    public void saveOrUpdate(DaoBaseObject dao) {
        saveOrUpdate(Collections.singletonList(dao));
    }

    public void saveOrUpdate(List<? extends DaoBaseObject> daoList) {
        SQLiteDatabase db = open();
        try {
            db.beginTransaction();
            try {
                Set<Class<?>> created = new HashSet<>();
                for (DaoBaseObject dao : daoList) {
                    if (created.add(dao.getClass())) {
                        createTable(db, dao.getClass());
                    }
                    String table = dao.getClass().getSimpleName();
                    ContentValues values = toContentValues(dao);
                    if (dao.getId() == null
                            || db.update(table, values, ID + " = ?", new String[]{dao.getId().toString()}) == 0) {
                        dao.setId((int) db.insertOrThrow(table, null, values));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /**
     * Deletes the row with the dao's id.
     */
    public void delete(DaoBaseObject dao) {
        delete(Collections.singletonList(dao));
    }

    public void delete(List<? extends DaoBaseObject> daoList) {
        SQLiteDatabase db = open();
        try {
            db.beginTransaction();
            try {
                Set<Class<?>> created = new HashSet<>();
                for (DaoBaseObject dao : daoList) {
                    if (created.add(dao.getClass())) {
                        createTable(db, dao.getClass());
                    }
                    db.delete(dao.getClass().getSimpleName(), ID + " = ?", new String[]{String.valueOf(dao.getId())});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    /**
     * Removes every row of the dao's table. Ids are not given out again.
     */
    public void deleteTable(DaoBaseObject dao) {
        SQLiteDatabase db = open();
        try {
            createTable(db, dao.getClass());
            db.delete(dao.getClass().getSimpleName(), null, null);
        } finally {
            db.close();
        }
    }

    /**
     * Fills dao from the first row matching it as a filter (see getFiltered); with no match dao
     * stays as it was.
     */
    public void get(DaoBaseObject dao) {
        SQLiteDatabase db = open();
        try {
            List<String> args = new ArrayList<>();
            String sql = buildQuery(db, dao, true, args);
            readFirst(db.rawQuery(sql, args.toArray(new String[0])), dao);
        } finally {
            db.close();
        }
    }

    /**
     * Fills dao from the row with its id; with no such row dao stays as it was.
     */
    public void getById(DaoBaseObject dao) {
        SQLiteDatabase db = open();
        try {
            createTable(db, dao.getClass());
            String sql = "SELECT * FROM " + dao.getClass().getSimpleName() + " WHERE " + ID + " = ?";
            readFirst(db.rawQuery(sql, new String[]{String.valueOf(dao.getId())}), dao);
        } finally {
            db.close();
        }
    }

    /**
     * Every row of the template's table, in its orderBy and order type.
     */
    public <T extends DaoBaseObject> List<T> getAll(T template) {
        return query(template, false);
    }

    /**
     * Rows whose columns equal every non-null field of the template (a DAO field by its id, or IS
     * NULL when that id is null), with customWhere appended after them. customSelect and customFrom replace "*" and the table; result
     * columns are matched to fields by name, so aliases must carry the field names.
     */
    public <T extends DaoBaseObject> List<T> getFiltered(T template) {
        return query(template, true);
    }

    private <T extends DaoBaseObject> List<T> query(T template, boolean filtered) {
        SQLiteDatabase db = open();
        try {
            List<String> args = new ArrayList<>();
            String sql = buildQuery(db, template, filtered, args);
            Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
            List<T> result = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    @SuppressWarnings("unchecked")
                    T row = (T) newInstance(template.getClass());
                    read(cursor, row);
                    result.add(row);
                }
            } finally {
                cursor.close();
            }
            return result;
        } finally {
            db.close();
        }
    }

    private String buildQuery(SQLiteDatabase db, DaoBaseObject template, boolean filtered, List<String> args) {
        Class<?> type = template.getClass();
        createTable(db, type);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (filtered && template.customSelect != null) {
            sql.append(template.customSelect);
        } else {
            sql.append("*");
        }
        sql.append(" FROM ");
        if (filtered && template.customFrom != null) {
            createNamedTables(db, type, template.customFrom);
            sql.append(template.customFrom);
        } else {
            sql.append(type.getSimpleName());
        }
        if (filtered) {
            List<String> conditions = new ArrayList<>();
            for (Field field : getColumns(type)) {
                Object value = getValue(field, template);
                if (value instanceof DaoBaseObject && ((DaoBaseObject) value).getId() == null) {
                    conditions.add(field.getName() + " IS NULL");
                } else if (value != null) {
                    conditions.add(field.getName() + " = ?");
                    args.add(toSqlValue(value).toString());
                }
            }
            if (template.customWhere != null) {
                conditions.add(template.customWhere);
            }
            if (!conditions.isEmpty()) {
                sql.append(" WHERE ").append(join(conditions));
            }
        }
        if (template.orderBy != null) {
            sql.append(" ORDER BY ").append(template.orderBy);
            if (template.getOrderType() != null) {
                sql.append(" ").append(template.getOrderType());
            }
        }
        return sql.toString();
    }

    private static String join(List<String> conditions) {
        StringBuilder text = new StringBuilder();
        for (String condition : conditions) {
            if (text.length() > 0) {
                text.append(" AND ");
            }
            text.append(condition);
        }
        return text.toString();
    }

    /**
     * Creates the tables of the DAO classes named in a custom FROM (same package as type), so a
     * join over a table nothing has written yet finds it empty.
     */
    private void createNamedTables(SQLiteDatabase db, Class<?> type, String from) {
        String packageName = type.getName().substring(0, type.getName().lastIndexOf('.') + 1);
        Matcher matcher = TABLE_NAME.matcher(from);
        while (matcher.find()) {
            try {
                Class<?> named = Class.forName(packageName + matcher.group(1));
                if (DaoBaseObject.class.isAssignableFrom(named)) {
                    createTable(db, named);
                }
            } catch (ClassNotFoundException e) {
                // Not a DAO class: left to SQLite.
            }
        }
    }

    private void createTable(SQLiteDatabase db, Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName()).append(" (");
        for (Field field : getColumns(type)) {
            if (ID.equals(field.getName())) {
                sql.append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(", ").append(field.getName()).append(" ").append(getSqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    private static String getSqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static ContentValues toContentValues(DaoBaseObject dao) {
        ContentValues values = new ContentValues();
        for (Field field : getColumns(dao.getClass())) {
            Object value = toSqlValue(getValue(field, dao));
            if (value == null) {
                if (!ID.equals(field.getName())) {
                    values.putNull(field.getName());
                }
            } else if (value instanceof Integer) {
                values.put(field.getName(), (Integer) value);
            } else if (value instanceof Double) {
                values.put(field.getName(), (Double) value);
            } else {
                values.put(field.getName(), value.toString());
            }
        }
        return values;
    }

    /**
     * Booleans are stored as 1 and 0, DAO references as their id.
     */
    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof DaoBaseObject) {
            return ((DaoBaseObject) value).getId();
        }
        return value;
    }

    private static void readFirst(Cursor cursor, DaoBaseObject dao) {
        try {
            if (cursor.moveToFirst()) {
                read(cursor, dao);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Sets each field named like a result column ("table.column" counts as "column").
     */
    private static void read(Cursor cursor, DaoBaseObject dao) {
        Map<String, Field> fields = new HashMap<>();
        for (Field field : getColumns(dao.getClass())) {
            fields.put(field.getName(), field);
        }
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            Field field = fields.get(name.substring(name.lastIndexOf('.') + 1));
            if (field != null) {
                setValue(field, dao, readValue(cursor, i, field.getType()));
            }
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == Double.class) {
            return cursor.getDouble(index);
        }
        if (type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (DaoBaseObject.class.isAssignableFrom(type)) {
            DaoBaseObject reference = newInstance(type);
            reference.setId(cursor.getInt(index));
            return reference;
        }
        return cursor.getInt(index);
    }

    /**
     * The id, then the fields declared below DaoBaseObject; the query template fields are not
     * columns.
     */
    private static synchronized List<Field> getColumns(Class<?> type) {
        List<Field> columns = COLUMNS.get(type);
        if (columns == null) {
            columns = new ArrayList<>();
            try {
                columns.add(DaoBaseObject.class.getDeclaredField(ID));
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> level = type; level != DaoBaseObject.class; level = level.getSuperclass()) {
                hierarchy.add(0, level);
            }
            for (Class<?> level : hierarchy) {
                for (Field field : level.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                        columns.add(field);
                    }
                }
            }
            for (Field field : columns) {
                field.setAccessible(true);
            }
            COLUMNS.put(type, columns);
        }
        return columns;
    }

    private static Object getValue(Field field, Object dao) {
        try {
            return field.get(dao);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setValue(Field field, Object dao, Object value) {
        try {
            field.set(dao, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DaoBaseObject newInstance(Class<?> type) {
        try {
            return (DaoBaseObject) type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private SQLiteDatabase open() {
        String name = getPreferences(context).getString(KEY_CURRENT_DATABASE, DEFAULT_DATABASE);
        return context.openOrCreateDatabase(FILE_PREFIX + name + FILE_SUFFIX, Context.MODE_PRIVATE, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
