/*
 * Maps Card entities to the seventeen-column CARD table for greenDAO, keyed by a caller-supplied
 * String id. Column positions are shared by the Properties ordinals, createTable, the bindValues
 * overloads (ordinal plus one) and the readEntity overloads (offset plus ordinal), so a change to
 * one column must be made at the same position in each. Booleans are stored as 0 or 1 integers and
 * converted back on read. Loaded cards receive the DaoSession through attachEntity, and
 * _queryLabel_CardList returns the cards linked to a label through CardJoinLabel using a query
 * that is built once and re-bound per call.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.CardJoinLabel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CARD".
 */
public class CardDao extends AbstractDao<Card, String> {

    public static final String TABLENAME = "CARD";

    /**
     * Properties of entity Card.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a TEXT column, so ids are assigned by the caller, not by SQLite.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property CardStatus = new Property(4, int.class, "cardStatus", false, "CARD_STATUS");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property TrashTime = new Property(7, long.class, "trashTime", false, "TRASH_TIME");
        public final static Property DeleteTime = new Property(8, long.class, "deleteTime", false, "DELETE_TIME");
        /**
         * The three boolean properties map to INTEGER columns holding 0 or 1.
         */
        public final static Property Collected = new Property(9, boolean.class, "collected", false, "COLLECTED");
        public final static Property Encrypt = new Property(10, boolean.class, "encrypt", false, "ENCRYPT");
        public final static Property IsInternal = new Property(11, boolean.class, "isInternal", false, "IS_INTERNAL");
        public final static Property IsModify = new Property(12, int.class, "isModify", false, "IS_MODIFY");
        public final static Property QuadrantType = new Property(13, int.class, "quadrantType", false, "QUADRANT_TYPE");
        public final static Property ObjectId = new Property(14, String.class, "objectId", false, "OBJECT_ID");
        public final static Property Uid = new Property(15, String.class, "uid", false, "UID");
        public final static Property RemindAt = new Property(16, long.class, "remindAt", false, "REMIND_AT");
    }

    /**
     * Stored only by the two-argument constructor; attachEntity passes it on to each loaded card,
     * so with the one-argument constructor cards get a null session.
     */
    private DaoSession daoSession;

    /**
     * Cached label query, built on the first _queryLabel_CardList call.
     */
    private Query<Card> label_CardListQuery;


    public CardDao(DaoConfig config) {
        super(config);
    }

    public CardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TITLE, CONTENT, OBJECT_ID and UID may be NULL; every other column is NOT NULL and
        // backed by a primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"CARD_STATUS\" INTEGER NOT NULL ," + // 4: cardStatus
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"TRASH_TIME\" INTEGER NOT NULL ," + // 7: trashTime
                "\"DELETE_TIME\" INTEGER NOT NULL ," + // 8: deleteTime
                "\"COLLECTED\" INTEGER NOT NULL ," + // 9: collected
                "\"ENCRYPT\" INTEGER NOT NULL ," + // 10: encrypt
                "\"IS_INTERNAL\" INTEGER NOT NULL ," + // 11: isInternal
                "\"IS_MODIFY\" INTEGER NOT NULL ," + // 12: isModify
                "\"QUADRANT_TYPE\" INTEGER NOT NULL ," + // 13: quadrantType
                "\"OBJECT_ID\" TEXT," + // 14: objectId
                "\"UID\" TEXT," + // 15: uid
                "\"REMIND_AT\" INTEGER NOT NULL );"); // 16: remindAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Card entity) {
        // Statements are reused, so old bindings are cleared; otherwise a null title, content,
        // objectId or uid would keep the previous card's value instead of becoming NULL.
        stmt.clearBindings();

        // A card with a null id leaves parameter 1 unbound, and the NOT NULL key column rejects
        // the insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // int fields are widened to long for binding; SQLite stores them as INTEGER.
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getCardStatus());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getTrashTime());
        stmt.bindLong(9, entity.getDeleteTime());
        // Booleans become 1L or 0L; e.g. a collected card stores 1 here and readEntity turns it
        // back into true through getShort(...) != 0.
        stmt.bindLong(10, entity.getCollected() ? 1L : 0L);
        stmt.bindLong(11, entity.getEncrypt() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsInternal() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsModify());
        stmt.bindLong(14, entity.getQuadrantType());

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(15, objectId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
        // remindAt is the last column, position 17, matching ordinal 16.
        stmt.bindLong(17, entity.getRemindAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Card entity) {
        // Same bindings as the DatabaseStatement overload for the platform statement type; both
        // must change together.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getCardStatus());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getTrashTime());
        stmt.bindLong(9, entity.getDeleteTime());
        stmt.bindLong(10, entity.getCollected() ? 1L : 0L);
        stmt.bindLong(11, entity.getEncrypt() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsInternal() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsModify());
        stmt.bindLong(14, entity.getQuadrantType());

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(15, objectId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
        stmt.bindLong(17, entity.getRemindAt());
    }

    @Override
    protected final void attachEntity(Card entity) {
        // Lets each card obtained through this DAO use the session it came from to reach other
        // DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this card's columns begin in the row, so joined rows with other
        // columns first can still be read.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Card readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly; nullable text columns map NULL to null,
        // numeric columns are read directly, and boolean columns are nonzero-means-true.
        Card entity = new Card(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getInt(offset + 4), // cardStatus
                cursor.getLong(offset + 5), // createTime
                cursor.getLong(offset + 6), // updateTime
                cursor.getLong(offset + 7), // trashTime
                cursor.getLong(offset + 8), // deleteTime
                cursor.getShort(offset + 9) != 0, // collected
                cursor.getShort(offset + 10) != 0, // encrypt
                cursor.getShort(offset + 11) != 0, // isInternal
                cursor.getInt(offset + 12), // isModify
                cursor.getInt(offset + 13), // quadrantType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // objectId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uid
                cursor.getLong(offset + 16) // remindAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Card entity, int offset) {
        // Refreshes an existing instance in place from the row instead of allocating a new card.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCardStatus(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setTrashTime(cursor.getLong(offset + 7));
        entity.setDeleteTime(cursor.getLong(offset + 8));
        entity.setCollected(cursor.getShort(offset + 9) != 0);
        entity.setEncrypt(cursor.getShort(offset + 10) != 0);
        entity.setIsInternal(cursor.getShort(offset + 11) != 0);
        entity.setIsModify(cursor.getInt(offset + 12));
        entity.setQuadrantType(cursor.getInt(offset + 13));
        entity.setObjectId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemindAt(cursor.getLong(offset + 16));
    }

    @Override
    protected final String updateKeyAfterInsert(Card entity, long rowId) {
        // rowId is ignored because the key is the string id the caller already set.
        return entity.getId();
    }

    @Override
    public String getKey(Card entity) {
        // A null card gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Card entity) {
        // True whenever the caller has set an id, whether or not the card is stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The cards that carry the label tagid, through CardJoinLabel. Used by Label.getCardList.
     */
    public List<Card> _queryLabel_CardList(String tagid) {
        // Guards the lazy build so two threads cannot create the cached query at once.
        synchronized (this) {
            if (label_CardListQuery == null) {
                QueryBuilder<Card> queryBuilder = queryBuilder();
                // Joins each card's ID to CardJoinLabel's Relativeid column and keeps link rows
                // whose Tagid equals the argument.
                queryBuilder.join(CardJoinLabel.class, CardJoinLabelDao.Properties.Relativeid)
                        .where(CardJoinLabelDao.Properties.Tagid.eq(tagid));
                label_CardListQuery = queryBuilder.build();
            }
        }
        // The built query is shared; each thread gets its own copy with the argument bound.
        Query<Card> query = label_CardListQuery.forCurrentThread();
        // The tagid from the first call was built in as parameter 0; re-binding it here makes
        // later calls filter by their own argument instead.
        query.setParameter(0, tagid);
        return query.list();
    }

}
