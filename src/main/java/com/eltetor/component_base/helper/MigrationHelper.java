package com.eltetor.component_base.helper;

import android.database.Cursor;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import timber.log.Timber;

/**
 * Brings the tables of the given DAOs to the current schema and keeps their rows. Each existing
 * table is renamed, created again from its DAO and filled from the renamed copy with the columns
 * both have in common; the copy is then dropped. A table that does not exist yet is just created.
 * Tables of DAOs not passed in are left as they are.
 *
 * <p>Nothing here opens a transaction. Called from SQLiteOpenHelper.onUpgrade, all of it runs in
 * the helper's upgrade transaction, so a failure leaves the old database untouched.
 */
public class MigrationHelper {

    /**
     * Logs each step when true.
     */
    public static boolean DEBUG = false;

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            migrateTable(db, daoClass);
        }
    }

    private static void migrateTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // DaoConfig reads the table name and the properties from the DAO class.
        DaoConfig config = new DaoConfig(db, daoClass);
        String tableName = config.tablename;

        if (!isTableExists(db, tableName)) {
            createTable(db, daoClass);
            log("created " + tableName);
            return;
        }

        String tempTableName = tableName + TEMP_SUFFIX;
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
        Set<String> oldColumns = getColumns(db, tempTableName);

        createTable(db, daoClass);

        // A column the old table lacks is left out, so it gets NULL, except for primitive fields:
        // their columns are NOT NULL and get 0, also in place of a NULL in the old rows.
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            boolean notNull = property.type.isPrimitive();
            String value;
            if (oldColumns.contains(property.columnName)) {
                value = notNull ? "IFNULL(" + column + ", 0)" : column;
            } else if (notNull) {
                value = "0";
            } else {
                continue;
            }
            if (columns.length() > 0) {
                columns.append(", ");
                values.append(", ");
            }
            columns.append(column);
            values.append(value);
        }
        if (columns.length() > 0) {
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + columns + ") SELECT " + values
                    + " FROM \"" + tempTableName + "\"");
        }
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        log("migrated " + tableName + " (" + columns + ")");
    }

    private static boolean isTableExists(Database db, String tableName) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static Set<String> getColumns(Database db, String tableName) {
        Set<String> columns = new HashSet<>();
        // PRAGMA takes no bound parameters; the name comes from a DAO, not from input.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * Runs the DAO's static createTable(Database, boolean), which every DAO has.
     */
    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new RuntimeException(daoClass.getSimpleName() + " has no createTable", e);
        }
    }

    private static void log(String message) {
        if (DEBUG) {
            Timber.d("MigrationHelper: %s", message);
        }
    }
}
