/*
 * Maps Board entities to the BOARD table for greenDAO, keyed by a caller-supplied String id
 * instead of a row id. Besides the column mapping shared with the other DAOs here (Properties
 * ordinal n, CREATE TABLE column n, bind position n + 1, cursor offset + n), it attaches the
 * DaoSession to every loaded board and offers _queryCard_BoardList, which finds boards through the
 * CardJoinBoard link table. That query is built once, cached in a field and re-bound with a new
 * argument on each call.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.Board;
import com.eltetor.component_base.dao.data.CardJoinBoard;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BOARD".
 */
public class BoardDao extends AbstractDao<Board, String> {

    public static final String TABLENAME = "BOARD";

    /**
     * Properties of entity Board.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a TEXT column, so ids are supplied by the caller rather than
         * generated by SQLite.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Createdat = new Property(3, long.class, "createdat", false, "CREATEDAT");
        public final static Property Updatedat = new Property(4, long.class, "updatedat", false, "UPDATEDAT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor attachEntity
     * hands boards a null session.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first _queryCard_BoardList call and reused afterwards.
     */
    private Query<Board> card_BoardListQuery;


    public BoardDao(DaoConfig config) {
        super(config);
    }

    public BoardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so every board must have its id set before it is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"BOARD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COVER_URL\" TEXT," + // 2: coverUrl
                "\"CREATEDAT\" INTEGER NOT NULL ," + // 3: createdat
                "\"UPDATEDAT\" INTEGER NOT NULL );"); // 4: updatedat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Board entity) {
        // Clearing first keeps values bound for a previous board from leaking into this one when a
        // field is null.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, which SQLite stores as NULL and the NOT NULL key
        // column rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        // The timestamp columns are NOT NULL and the getters return primitives, so they are always
        // bound.
        stmt.bindLong(4, entity.getCreatedat());
        stmt.bindLong(5, entity.getUpdatedat());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Board entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.getCreatedat());
        stmt.bindLong(5, entity.getUpdatedat());
    }

    @Override
    protected final void attachEntity(Board entity) {
        // Gives each board handed out by this DAO the session it was loaded through, so the entity
        // can reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the String key at offset, the first of this entity's columns in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Board readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; text columns map NULL to null, while both
        // timestamps are read directly because they are NOT NULL.
        Board entity = new Board(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverUrl
                cursor.getLong(offset + 3), // createdat
                cursor.getLong(offset + 4) // updatedat
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Board entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedat(cursor.getLong(offset + 3));
        entity.setUpdatedat(cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(Board entity, long rowId) {
        // rowId is ignored: the key is the string id the caller set before inserting.
        return entity.getId();
    }

    @Override
    public String getKey(Board entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Board entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The boards that hold the card relativeid, through CardJoinBoard.
     */
    public List<Board> _queryCard_BoardList(String relativeid) {
        // The lock keeps two threads from building the cached query at the same time.
        synchronized (this) {
            if (card_BoardListQuery == null) {
                QueryBuilder<Board> queryBuilder = queryBuilder();
                // Joins each board's ID to CardJoinBoard's Boardid column and keeps only link rows
                // whose Relativeid equals the argument.
                queryBuilder.join(CardJoinBoard.class, CardJoinBoardDao.Properties.Boardid)
                        .where(CardJoinBoardDao.Properties.Relativeid.eq(relativeid));
                card_BoardListQuery = queryBuilder.build();
            }
        }
        // The built query is shared; each thread gets its own copy with the argument bound.
        Query<Board> query = card_BoardListQuery.forCurrentThread();
        // The relativeid from the first call was baked into the built query as parameter 0;
        // setting it here makes every call use its own argument.
        query.setParameter(0, relativeid);
        return query.list();
    }

}
