/*
 * Maps CardJoinBoard objects to the CARD_JOIN_BOARD SQLite table, which pairs a relativeid string
 * with a boardid string under a Long auto-increment key. Through the greenDAO base class, writes
 * pass from an entity through bindValues into a statement, and reads pass from a cursor through
 * readKey or readEntity back into objects. The Properties ordinals, the CREATE TABLE column order,
 * the bind indices and the cursor offsets all follow the same 0 to 2 order. createTable has to run
 * before any insert or query on the table.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.CardJoinBoard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_JOIN_BOARD".
 */
public class CardJoinBoardDao extends AbstractDao<CardJoinBoard, Long> {

    public static final String TABLENAME = "CARD_JOIN_BOARD";

    /**
     * Properties of entity CardJoinBoard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 makes this the first column: readKey and readEntity read it at offset + 0 and
         * bindValues binds it at index 1, so ordinals, offsets and indices must change together if
         * columns move.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property Boardid = new Property(2, String.class, "boardid", false, "BOARDID");
    }


    public CardJoinBoardDao(DaoConfig config) {
        super(config);
    }

    public CardJoinBoardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CARD_JOIN_BOARD"
        // (...), which leaves an existing table and its rows alone; with false, an existing table
        // makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_JOIN_BOARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"BOARDID\" TEXT);"); // 2: boardid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_JOIN_BOARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardJoinBoard entity) {
        // Clearing first resets every parameter to NULL, so a null relativeid or boardid is stored
        // as NULL rather than keeping the value bound for the previous entity on a reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then gives the row the next AUTOINCREMENT
        // value as its _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }

        String boardid = entity.getBoardid();
        if (boardid != null) {
            stmt.bindString(3, boardid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardJoinBoard entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }

        String boardid = entity.getBoardid();
        if (boardid != null) {
            stmt.bindString(3, boardid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, non-zero when these
        // columns follow another table's in a joined row; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardJoinBoard readEntity(Cursor cursor, int offset) {
        CardJoinBoard entity = new CardJoinBoard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // boardid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardJoinBoard entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBoardid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardJoinBoard entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's rowid for the new row equals its _id; writing
        // it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardJoinBoard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardJoinBoard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
