/*
 * Maps DataCategory objects to rows of DATA_CATEGORY, keyed by a caller-chosen String id instead
 * of a database-assigned number. The field ordinals in Properties line up with the column order in
 * createTable, the bind index (ordinal plus one) in both bindValues overloads, and the cursor
 * position (offset plus ordinal) in the read methods. Because the key is text, an insert keeps
 * whatever id the entity already holds, and updateKeyAfterInsert ignores the row id SQLite
 * reports.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.DataCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_CATEGORY".
*/
public class DataCategoryDao extends AbstractDao<DataCategory, String> {

    public static final String TABLENAME = "DATA_CATEGORY";

    /**
     * Properties of entity DataCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is ID rather than _id and holds text, so the id must be set on the entity
         * before it is saved.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(2, String.class, "unit", false, "UNIT");
        /**
         * createTime is a primitive long stored NOT NULL, so it is written and read without a null
         * check; an unset value is stored as 0.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }


    public DataCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public DataCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Under TEXT PRIMARY KEY NOT NULL, an entity with a null id is bound as NULL and its
        // insert is rejected by the constraint, and a repeated id collides with the existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_CATEGORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"UNIT\" TEXT," + // 2: unit
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataCategory entity) {
        // Clears values left from the previous entity bound to this reused statement, so a null
        // name or unit is stored as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataCategory entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(3, unit);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read back as text from the first column of this entity's block, or null when
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DataCategory readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0, name from 1, unit from 2 and createTime from 3.
        DataCategory entity = new DataCategory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unit
            cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnit(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DataCategory entity, long rowId) {
        // The id was supplied by the caller and bound before the insert, so it is returned
        // unchanged; rowId is SQLite's internal rowid, which for this table is not the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(DataCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataCategory entity) {
        // entity must not be null here; false means no id has been set, which for this table means
        // an insert cannot succeed.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
