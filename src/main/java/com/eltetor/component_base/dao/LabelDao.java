/*
 * Maps Label objects to the LABEL table and finds the labels linked to a card through the
 * CardJoinLabel table. Its key is a String id that the caller sets, not one the database
 * generates. When the DAO is built with a DaoSession, attachEntity gives that session to each
 * entity the DAO loads or inserts. _queryCard_LabelList builds its join query once, under a lock.
 * It then reuses the query for every relativeid by rebinding the query's only parameter on a
 * per-thread copy.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "LABEL".
 */
public class LabelDao extends AbstractDao<Label, String> {

    public static final String TABLENAME = "LABEL";

    /**
     * Properties of entity Label.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a String primary key mapped to column ID, not _id, so the table has no
         * autoincrement key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Tagname = new Property(1, String.class, "tagname", false, "TAGNAME");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Createdat = new Property(3, long.class, "createdat", false, "CREATEDAT");
        public final static Property Updatedat = new Property(4, long.class, "updatedat", false, "UPDATEDAT");
        /**
         * isModify is a primitive int and is stored in a NOT NULL column.
         */
        public final static Property IsModify = new Property(5, int.class, "isModify", false, "IS_MODIFY");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryCard_LabelList call and reused afterwards. Its creation is guarded
     * by synchronizing on this DAO.
     */
    private Query<Label> card_LabelListQuery;


    public LabelDao(DaoConfig config) {
        super(config);
    }

    public LabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so inserting a Label whose id is null fails with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TAGNAME\" TEXT," + // 1: tagname
                "\"UID\" TEXT," + // 2: uid
                "\"CREATEDAT\" INTEGER NOT NULL ," + // 3: createdat
                "\"UPDATEDAT\" INTEGER NOT NULL ," + // 4: updatedat
                "\"IS_MODIFY\" INTEGER NOT NULL );"); // 5: isModify
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Label entity) {
        // Resetting all six parameters to NULL first keeps a null tagname or uid from inheriting
        // the previous row's value.
        stmt.clearBindings();

        // Parameter indexes are the ordinals plus one: id is 1 and isModify is 6.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(2, tagname);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        // createdat, updatedat and isModify are primitives and are always bound.
        stmt.bindLong(4, entity.getCreatedat());
        stmt.bindLong(5, entity.getUpdatedat());
        stmt.bindLong(6, entity.getIsModify());
    }

    /**
     * Same bindings as the DatabaseStatement overload. The two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Label entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(2, tagname);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
        stmt.bindLong(4, entity.getCreatedat());
        stmt.bindLong(5, entity.getUpdatedat());
        stmt.bindLong(6, entity.getIsModify());
    }

    @Override
    protected final void attachEntity(Label entity) {
        // The superclass step runs first, and then the entity receives the session this DAO was
        // created with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A String key, read from column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Label readEntity(Cursor cursor, int offset) {
        // isModify is read with getInt and the other NOT NULL columns with getLong. With offset 0,
        // for example, tagname comes from column 1 and uid from column 2.
        Label entity = new Label(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
                cursor.getLong(offset + 3), // createdat
                cursor.getLong(offset + 4), // updatedat
                cursor.getInt(offset + 5) // isModify
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Label entity, int offset) {
        // Refreshes an existing Label in place from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTagname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedat(cursor.getLong(offset + 3));
        entity.setUpdatedat(cursor.getLong(offset + 4));
        entity.setIsModify(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(Label entity, long rowId) {
        // The key is the id the entity already carries. rowId, SQLite's internal row number, is
        // ignored because it is not the primary key here.
        return entity.getId();
    }

    @Override
    public String getKey(Label entity) {
        // Returns null for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Label entity) {
        // Requires a non-null entity. A Label without an id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The labels put on the card relativeid, through CardJoinLabel.
     */
    public List<Label> _queryCard_LabelList(String relativeid) {
        // Only the build is locked, so two threads calling at the same time still build the query
        // just once.
        synchronized (this) {
            if (card_LabelListQuery == null) {
                QueryBuilder<Label> queryBuilder = queryBuilder();
                // Joins CardJoinLabel rows whose Tagid equals this Label's key and keeps those
                // whose Relativeid equals the argument. The first caller's relativeid becomes the
                // query's initial parameter value.
                queryBuilder.join(CardJoinLabel.class, CardJoinLabelDao.Properties.Tagid)
                        .where(CardJoinLabelDao.Properties.Relativeid.eq(relativeid));
                card_LabelListQuery = queryBuilder.build();
            }
        }
        // The built query is shared; each thread gets its own copy with the argument bound.
        Query<Label> query = card_LabelListQuery.forCurrentThread();
        // Parameter 0 is the single where-argument. Without this line, every call would return the
        // labels for the relativeid used when the query was first built.
        query.setParameter(0, relativeid);
        // A relativeid with no join rows gives an empty list.
        return query.list();
    }

}
