/*
 * Maps DataCard objects to rows of the DATA_CARD table and back, keyed by an auto-incremented Long
 * id, on top of greenDAO's AbstractDao. Properties fixes each field's ordinal and column name, and
 * that ordinal must line up in three places: the column order in createTable, the bind index
 * (ordinal plus one) in both bindValues overloads, and the cursor position (offset plus ordinal)
 * in readKey and both readEntity methods. On insert the base class binds the entity, runs the
 * statement and passes the new row id to updateKeyAfterInsert, which writes it back into the
 * entity.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.DataCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_CARD".
*/
public class DataCardDao extends AbstractDao<DataCard, Long> {

    public static final String TABLENAME = "DATA_CARD";

    /**
     * Properties of entity DataCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary key property, stored in the _id column; it is a nullable Long so a new
         * entity can leave it unset and let the database assign it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property DataCategoryId = new Property(2, String.class, "dataCategoryId", false, "DATA_CATEGORY_ID");
        /**
         * createdAt and updatedAt are primitive long, so they are bound without a null check and
         * read without isNull, matching their NOT NULL columns; an unset value is stored as 0.
         */
        public final static Property CreatedAt = new Property(3, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(4, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Value = new Property(6, String.class, "value", false, "VALUE");
    }


    public DataCardDao(DaoConfig config) {
        super(config);
    }
    
    public DataCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DATA_CARD" (...)
        // and leaves an existing table as it is; with false, running it on a database that already
        // has the table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign a new, increasing key when the id is bound as
        // NULL, without reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"DATA_CATEGORY_ID\" TEXT," + // 2: dataCategoryId
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 3: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 4: updatedAt
                "\"NAME\" TEXT," + // 5: name
                "\"VALUE\" TEXT);"); // 6: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataCard entity) {
        // Statements are reused across entities, so clearing first is what makes a null field end
        // up as NULL rather than keep the previous entity's value. For example, a card with a null
        // name saved right after one named "x" would otherwise also be stored as "x".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert passes NULL for _id and SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
 
        String dataCategoryId = entity.getDataCategoryId();
        if (dataCategoryId != null) {
            stmt.bindString(3, dataCategoryId);
        }
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataCard entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
 
        String dataCategoryId = entity.getDataCategoryId();
        if (dataCategoryId != null) {
            stmt.bindString(3, dataCategoryId);
        }
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row and is nonzero when the
        // entity is read as part of a wider result; the key is the column at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataCard readEntity(Cursor cursor, int offset) {
        // Example: with offset 7, id comes from column 7, createdAt from 10, updatedAt from 11 and
        // value from 13.
        DataCard entity = new DataCard(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataCategoryId
            cursor.getLong(offset + 3), // createdAt
            cursor.getLong(offset + 4), // updatedAt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataCard entity, int offset) {
        // Overwrites an existing object in place from the row instead of creating a new one, field
        // by field in the same column order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataCard entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid is the _id itself, so writing it back gives
        // the newly inserted entity its key; the first insert into an empty table, for instance,
        // gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataCard entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataCard entity) {
        // Unlike getKey, this reads entity directly, so entity must not be null; false means no id
        // has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
