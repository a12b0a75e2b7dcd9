/*
 * Persists Category objects in the CATEGORY SQLite table: a Long auto-increment key, a nullable
 * name, two ints (cardType, order) and two flags (addShow, listShow). Inserts and updates go
 * through bindValues, which copies fields into statement parameters, while queries go through
 * readKey and readEntity, which rebuild objects from cursor columns. The primitive fields are
 * always bound and always read without null checks, matching their NOT NULL columns; booleans
 * travel as the integers 1 and 0. Column order 0 to 5 is shared by Properties, createTable, bind
 * indices (one higher) and cursor offsets.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY".
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * A primitive int, so the entity can't hold null here; the column is declared NOT NULL to
         * match.
         */
        public final static Property CardType = new Property(2, int.class, "cardType", false, "CARD_TYPE");
        /**
         * ORDER is an SQL keyword; the double quotes around every identifier in the statements let
         * it serve as a column name.
         */
        public final static Property Order = new Property(3, int.class, "order", false, "ORDER");
        public final static Property AddShow = new Property(4, boolean.class, "addShow", false, "ADD_SHOW");
        public final static Property ListShow = new Property(5, boolean.class, "listShow", false, "LIST_SHOW");
    }


    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so ADD_SHOW and LIST_SHOW are INTEGER columns holding 1 or
        // 0; the four primitive-backed columns are NOT NULL since their fields can't be null.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CARD_TYPE\" INTEGER NOT NULL ," + // 2: cardType
                "\"ORDER\" INTEGER NOT NULL ," + // 3: order
                "\"ADD_SHOW\" INTEGER NOT NULL ," + // 4: addShow
                "\"LIST_SHOW\" INTEGER NOT NULL );"); // 5: listShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Resets all six parameters to NULL so that a null id or name isn't left holding a
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive getters are bound without a null check, so parameters 3 to 6 always carry a
        // value and meet the NOT NULL constraints.
        stmt.bindLong(3, entity.getCardType());
        stmt.bindLong(4, entity.getOrder());
        // true binds 1L and false binds 0L, the stored form that readEntity turns back into a
        // boolean.
        stmt.bindLong(5, entity.getAddShow() ? 1L : 0L);
        stmt.bindLong(6, entity.getListShow() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getCardType());
        stmt.bindLong(4, entity.getOrder());
        stmt.bindLong(5, entity.getAddShow() ? 1L : 0L);
        stmt.bindLong(6, entity.getListShow() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Flags are read as getShort(...) != 0, so any non-zero stored value counts as true: 1
        // gives true, 0 gives false. Arguments follow the constructor's parameter order, which
        // matches column order.
        Category entity = new Category(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // cardType
                cursor.getInt(offset + 3), // order
                cursor.getShort(offset + 4) != 0, // addShow
                cursor.getShort(offset + 5) != 0 // listShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardType(cursor.getInt(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
        // Same decoding as the constructor path, writing into the given instance so that a refresh
        // replaces all six fields.
        entity.setAddShow(cursor.getShort(offset + 4) != 0);
        entity.setListShow(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // The rowid SQLite reports for the insert is the new _id, because _id is declared INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // An entity counts as keyed when its id is non-null, meaning it has been inserted or given
        // an id by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
