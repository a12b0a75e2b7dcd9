package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.ToDoCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TO_DO_CARD".
 */
public class ToDoCardDao extends AbstractDao<ToDoCard, Long> {

    public static final String TABLENAME = "TO_DO_CARD";

    /**
     * Properties of entity ToDoCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Itemname = new Property(4, String.class, "itemname", false, "ITEMNAME");
        /**
         * isdone is declared as byte, so only values from -128 to 127 survive a write and read
         * unchanged.
         */
        public final static Property Isdone = new Property(5, byte.class, "isdone", false, "ISDONE");
        /**
         * The ORDER column collides with the SQL keyword, so any raw SQL against this table must
         * quote it as createTable does.
         */
        public final static Property Order = new Property(6, long.class, "order", false, "ORDER");
    }


    public ToDoCardDao(DaoConfig config) {
        super(config);
    }

    public ToDoCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The double quotes let ORDER be used as a column name. Unquoted, the CREATE statement
        // would not parse.
        db.execSQL("CREATE TABLE " + constraint + "\"TO_DO_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"ITEMNAME\" TEXT," + // 4: itemname
                "\"ISDONE\" INTEGER NOT NULL ," + // 5: isdone
                "\"ORDER\" INTEGER NOT NULL );"); // 6: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TO_DO_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ToDoCard entity) {
        // Clearing keeps a null relativeid or itemname from inheriting the previous entity's value
        // on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(5, itemname);
        }
        // The byte widens to long when bound. For example, isdone 1 is stored as 1 and isdone 0 as
        // 0.
        stmt.bindLong(6, entity.getIsdone());
        stmt.bindLong(7, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ToDoCard entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(5, itemname);
        }
        stmt.bindLong(6, entity.getIsdone());
        stmt.bindLong(7, entity.getOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, so an unsaved row is not reported with a
        // numeric key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ToDoCard readEntity(Cursor cursor, int offset) {
        ToDoCard entity = new ToDoCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemname
                (byte) cursor.getShort(offset + 5), // isdone
                cursor.getLong(offset + 6) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ToDoCard entity, int offset) {
        // Refreshes an existing instance field by field, with the same conversions as the
        // constructor path, including the byte cast for isdone.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setItemname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsdone((byte) cursor.getShort(offset + 5));
        entity.setOrder(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ToDoCard entity, long rowId) {
        // The row id SQLite returned for the insert becomes the entity's key, so the same object
        // can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ToDoCard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ToDoCard entity) {
        // False until an id is set, which is the case for a card that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
