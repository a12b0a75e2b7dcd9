/*
 * Stores CardJoinLabel objects in the CARD_JOIN_LABEL SQLite table, where each row links a
 * relativeid string to a tagid string under a Long auto-increment key. The greenDAO base class
 * drives the work: inserts and updates call bindValues to copy entity fields into statement
 * parameters, and queries call readKey and readEntity to turn cursor rows back into objects.
 * Column order 0 _id, 1 RELATIVEID, 2 TAGID is shared by Properties, createTable, the bind indices
 * (one higher) and the cursor offsets.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.CardJoinLabel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_JOIN_LABEL".
 */
public class CardJoinLabelDao extends AbstractDao<CardJoinLabel, Long> {

    public static final String TABLENAME = "CARD_JOIN_LABEL";

    /**
     * Properties of entity CardJoinLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long, so an unsaved entity can carry null until the insert assigns
         * an _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property Tagid = new Property(2, String.class, "tagid", false, "TAGID");
    }


    public CardJoinLabelDao(DaoConfig config) {
        super(config);
    }

    public CardJoinLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string gives a plain CREATE TABLE, which fails when CARD_JOIN_LABEL
        // already exists; IF NOT EXISTS keeps the existing table and data.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_JOIN_LABEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"TAGID\" TEXT);"); // 2: tagid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_JOIN_LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardJoinLabel entity) {
        // Without this reset a parameter skipped for a null field would keep the value bound for
        // the previous entity; after clearing it is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bind index 1 matches column 0, since statement parameters count from 1; an entity
        // without an id lets SQLite pick the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }

        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(3, tagid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardJoinLabel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }

        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(3, tagid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0, so this works on a row whose other columns
        // are absent or unread.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardJoinLabel readEntity(Cursor cursor, int offset) {
        CardJoinLabel entity = new CardJoinLabel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tagid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardJoinLabel entity, int offset) {
        // Refreshes an existing instance in place: every field is overwritten, and NULL text
        // columns become null instead of keeping their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardJoinLabel entity, long rowId) {
        // Because _id aliases SQLite's rowid, the rowid reported for the insert is the new key;
        // for example, inserting after rows 1 to 3 sets the entity's id to 4.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardJoinLabel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardJoinLabel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
