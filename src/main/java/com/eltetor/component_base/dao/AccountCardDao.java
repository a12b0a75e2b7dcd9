/*
 * Maps AccountCard objects to rows of the ACCOUNT_CARD table through greenDAO's AbstractDao.
 * Properties lists the eight columns with ordinals 0 to 7, and that one order ties everything
 * together: the DDL in createTable, the bind index (ordinal + 1) in both bindValues overloads, and
 * the cursor offset (offset + ordinal) in readKey and readEntity. The base class calls bindValues
 * to write an entity for insert or update, readEntity to build or refresh one from a query, and
 * updateKeyAfterInsert to copy the new row id back into the object. createTable and dropTable are
 * static and run against a Database directly, so they can be called before any DAO instance
 * exists.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.AccountCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_CARD".
 */
public class AccountCardDao extends AbstractDao<AccountCard, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL below.
     */
    public static final String TABLENAME = "ACCOUNT_CARD";

    /**
     * Properties of entity AccountCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; true marks the primary key, stored in the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        /**
         * Declared with primitive long, so the column is NOT NULL and bindValues always binds it,
         * even when it is 0.
         */
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Accountname = new Property(4, String.class, "accountname", false, "ACCOUNTNAME");
        public final static Property Accountaccount = new Property(5, String.class, "accountaccount", false, "ACCOUNTACCOUNT");
        public final static Property Accountpassword = new Property(6, String.class, "accountpassword", false, "ACCOUNTPASSWORD");
        public final static Property Accountbg = new Property(7, String.class, "accountbg", false, "ACCOUNTBG");
    }


    public AccountCardDao(DaoConfig config) {
        super(config);
    }

    /**
     * The DaoSession variant lets the base class reach the owning session; the single-argument
     * form works without one.
     */
    public AccountCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "ACCOUNT_CARD", so
        // running it on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay in step with Properties ordinals, bind indexes and cursor
        // offsets; inserting a column in the middle means renumbering all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"ACCOUNTNAME\" TEXT," + // 4: accountname
                "\"ACCOUNTACCOUNT\" TEXT," + // 5: accountaccount
                "\"ACCOUNTPASSWORD\" TEXT," + // 6: accountpassword
                "\"ACCOUNTBG\" TEXT);"); // 7: accountbg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountCard entity) {
        // Clears parameters left from the previous entity on a reused statement; null fields are
        // then skipped rather than bound, so they stay SQL NULL instead of keeping stale values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and an INTEGER PRIMARY KEY given NULL receives a new
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        // Timestamps are bound unconditionally because primitive getters cannot return null.
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(5, accountname);
        }

        String accountaccount = entity.getAccountaccount();
        if (accountaccount != null) {
            stmt.bindString(6, accountaccount);
        }

        String accountpassword = entity.getAccountpassword();
        if (accountpassword != null) {
            stmt.bindString(7, accountpassword);
        }

        String accountbg = entity.getAccountbg();
        if (accountbg != null) {
            stmt.bindString(8, accountbg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountCard entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement; the two
        // must be changed together or the two statement paths will write different rows.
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

        String accountname = entity.getAccountname();
        if (accountname != null) {
            stmt.bindString(5, accountname);
        }

        String accountaccount = entity.getAccountaccount();
        if (accountaccount != null) {
            stmt.bindString(6, accountaccount);
        }

        String accountpassword = entity.getAccountpassword();
        if (accountpassword != null) {
            stmt.bindString(7, accountpassword);
        }

        String accountbg = entity.getAccountbg();
        if (accountbg != null) {
            stmt.bindString(8, accountbg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the same code read an entity that starts partway
        // through a wider row, for example offset 3 reads _id from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountCard readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order, since each value is taken by
        // position.
        AccountCard entity = new AccountCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accountname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // accountaccount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // accountpassword
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // accountbg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountCard entity, int offset) {
        // Refills an existing instance; a NULL column sets the field to null, overwriting whatever
        // the object held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setAccountname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccountaccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAccountpassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountbg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountCard entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes address
        // the same row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountCard entity) {
        // Returns null for a null entity, whereas hasKey dereferences its argument and so needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(AccountCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that instances of this type can be refreshed in place, as the three-argument
        // readEntity does.
        return true;
    }

}
