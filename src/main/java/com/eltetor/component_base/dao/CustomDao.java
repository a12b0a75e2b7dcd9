/*
 * Persists Custom objects in the CUSTOM SQLite table, keyed by a caller-supplied String id rather
 * than an auto-incremented number, with a url, a name, two flags and a long createTime. Inserts
 * and updates copy fields into statement parameters through bindValues, and queries rebuild
 * objects through readKey and readEntity; all of them use the same column order 0 to 5, with bind
 * indices one higher. Because the key is text, nothing is written back into the entity after an
 * insert, so the id must be set before saving. Booleans are stored as 1 or 0 and read back as
 * non-zero for true.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.Custom;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM".
 */
public class CustomDao extends AbstractDao<Custom, String> {

    public static final String TABLENAME = "CUSTOM";

    /**
     * Properties of entity Custom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A String key stored in a column named ID, not _id; it is not an alias for SQLite's
         * rowid, so the database never generates it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Selected = new Property(3, boolean.class, "selected", false, "SELECTED");
        public final static Property IsInternal = new Property(4, boolean.class, "isInternal", false, "IS_INTERNAL");
        /**
         * A primitive long, always bound and read without null handling; an unset value is saved
         * as 0.
         */
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
    }


    public CustomDao(DaoConfig config) {
        super(config);
    }

    public CustomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so each row needs a distinct non-null id from the
        // caller; inserting a duplicate id breaks the primary-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"NAME\" TEXT," + // 2: name
                "\"SELECTED\" INTEGER NOT NULL ," + // 3: selected
                "\"IS_INTERNAL\" INTEGER NOT NULL ," + // 4: isInternal
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Custom entity) {
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL key column rejects, so the insert
        // fails; callers must set the id first.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // selected and isInternal are stored as 1L for true and 0L for false; createTime is bound
        // as is, with no null case.
        stmt.bindLong(4, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsInternal() ? 1L : 0L);
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Custom entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSelected() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsInternal() ? 1L : 0L);
        stmt.bindLong(6, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string at offset + 0, matching the String key type of the DAO.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Custom readEntity(Cursor cursor, int offset) {
        // Each flag is read as getShort(...) != 0, so a stored 1 gives true and 0 gives false;
        // arguments follow the constructor's parameter order.
        Custom entity = new Custom(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getShort(offset + 3) != 0, // selected
                cursor.getShort(offset + 4) != 0, // isInternal
                cursor.getLong(offset + 5) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Custom entity, int offset) {
        // Refreshes the given instance in place, replacing all six fields, with NULL text columns
        // becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelected(cursor.getShort(offset + 3) != 0);
        entity.setIsInternal(cursor.getShort(offset + 4) != 0);
        entity.setCreateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Custom entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Custom entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Custom entity) {
        // True whenever an id string is set; an empty string also counts as a key here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
