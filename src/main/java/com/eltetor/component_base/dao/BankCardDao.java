/*
 * Maps BankCard entities to the ten-column BANK_CARD table for greenDAO's AbstractDao, with a Long
 * row id as key, two NOT NULL timestamps and seven nullable text columns. Schema creation and
 * removal, writing an entity into a prepared statement and reading it back from a cursor all rely
 * on one column order: a Properties ordinal n is column n in CREATE TABLE, bind position n + 1 and
 * cursor offset + n. Changing a column means changing it at the same position in every one of
 * these methods.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.BankCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BANK_CARD".
 */
public class BankCardDao extends AbstractDao<BankCard, Long> {

    public static final String TABLENAME = "BANK_CARD";

    /**
     * Properties of entity BankCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is "_id", an INTEGER PRIMARY KEY AUTOINCREMENT, so keys come from
         * SQLite's row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Bankname = new Property(4, String.class, "bankname", false, "BANKNAME");
        public final static Property Banknumber = new Property(5, String.class, "banknumber", false, "BANKNUMBER");
        public final static Property Bankholdername = new Property(6, String.class, "bankholdername", false, "BANKHOLDERNAME");
        public final static Property Bankcardtype = new Property(7, String.class, "bankcardtype", false, "BANKCARDTYPE");
        public final static Property Bankbg = new Property(8, String.class, "bankbg", false, "BANKBG");
        /**
         * Example of the shared order: openBank has ordinal 9, is bound at position 10 and read
         * from offset + 9.
         */
        public final static Property OpenBank = new Property(9, String.class, "openBank", false, "OPEN_BANK");
    }


    public BankCardDao(DaoConfig config) {
        super(config);
    }

    public BankCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets callers create the table on a database that may already have it without
        // an SQL error; dropTable's ifExists works the same way for removal.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANK_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"BANKNAME\" TEXT," + // 4: bankname
                "\"BANKNUMBER\" TEXT," + // 5: banknumber
                "\"BANKHOLDERNAME\" TEXT," + // 6: bankholdername
                "\"BANKCARDTYPE\" TEXT," + // 7: bankcardtype
                "\"BANKBG\" TEXT," + // 8: bankbg
                "\"OPEN_BANK\" TEXT);"); // 9: openBank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANK_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BankCard entity) {
        // Statement objects are reused across entities, so earlier bindings are cleared first;
        // otherwise a null field here would silently inherit the previous entity's value instead
        // of being stored as NULL.
        stmt.clearBindings();

        // Leaving parameter 1 unbound for a null id makes SQLite assign the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        // The two timestamps are primitive longs and always bound, matching the NOT NULL
        // declarations in createTable.
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        // Each nullable text field is bound only when present; an unbound parameter is written as
        // NULL.
        String bankname = entity.getBankname();
        if (bankname != null) {
            stmt.bindString(5, bankname);
        }

        String banknumber = entity.getBanknumber();
        if (banknumber != null) {
            stmt.bindString(6, banknumber);
        }

        String bankholdername = entity.getBankholdername();
        if (bankholdername != null) {
            stmt.bindString(7, bankholdername);
        }

        String bankcardtype = entity.getBankcardtype();
        if (bankcardtype != null) {
            stmt.bindString(8, bankcardtype);
        }

        String bankbg = entity.getBankbg();
        if (bankbg != null) {
            stmt.bindString(9, bankbg);
        }

        String openBank = entity.getOpenBank();
        if (openBank != null) {
            stmt.bindString(10, openBank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BankCard entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; both overloads
        // must bind the same positions.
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

        String bankname = entity.getBankname();
        if (bankname != null) {
            stmt.bindString(5, bankname);
        }

        String banknumber = entity.getBanknumber();
        if (banknumber != null) {
            stmt.bindString(6, banknumber);
        }

        String bankholdername = entity.getBankholdername();
        if (bankholdername != null) {
            stmt.bindString(7, bankholdername);
        }

        String bankcardtype = entity.getBankcardtype();
        if (bankcardtype != null) {
            stmt.bindString(8, bankcardtype);
        }

        String bankbg = entity.getBankbg();
        if (bankbg != null) {
            stmt.bindString(9, bankbg);
        }

        String openBank = entity.getOpenBank();
        if (openBank != null) {
            stmt.bindString(10, openBank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns; offset allows the entity's
        // columns to start later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BankCard readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the column order; NULL text becomes null while the timestamps are read directly since
        // they cannot be NULL.
        BankCard entity = new BankCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bankname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // banknumber
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bankholdername
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bankcardtype
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bankbg
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // openBank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BankCard entity, int offset) {
        // Refreshes an existing instance in place with the row's current values, field by field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setBankname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBanknumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBankholdername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBankcardtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBankbg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOpenBank(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(BankCard entity, long rowId) {
        // Copies the SQLite row id into the entity, so an entity inserted with a null id carries
        // its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BankCard entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BankCard entity) {
        // An entity counts as keyed only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
