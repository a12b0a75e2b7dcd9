/*
 * Maps DayCard objects to rows of the DAY_CARD table and back, keyed by an autoincrement Long id.
 * Four things follow the same field sequence, id through dayislunar: the Properties ordinals, the
 * column order in createTable, the 1-based parameter indexes in bindValues and the cursor offsets
 * in readEntity. A column added in one place must be added at the same position in all of them.
 * Writes go through bindValues and reads through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.DayCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAY_CARD".
 */
public class DayCardDao extends AbstractDao<DayCard, Long> {

    public static final String TABLENAME = "DAY_CARD";

    /**
     * Properties of entity DayCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column's position in the table and in the cursor. Only Id is flagged as
         * the primary key, and it maps to the _id column rather than an uppercase name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Dayevent = new Property(4, String.class, "dayevent", false, "DAYEVENT");
        public final static Property Daydate = new Property(5, long.class, "daydate", false, "DAYDATE");
        public final static Property Daybg = new Property(6, String.class, "daybg", false, "DAYBG");
        public final static Property Dayislunar = new Property(7, String.class, "dayislunar", false, "DAYISLUNAR");
    }


    public DayCardDao(DaoConfig config) {
        super(config);
    }

    public DayCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // createdAt, updatedAt and daydate are primitive longs, so their columns are NOT NULL. The
        // String fields stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"DAYEVENT\" TEXT," + // 4: dayevent
                "\"DAYDATE\" INTEGER NOT NULL ," + // 5: daydate
                "\"DAYBG\" TEXT," + // 6: daybg
                "\"DAYISLUNAR\" TEXT);"); // 7: dayislunar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DayCard entity) {
        // The statement object is reused across rows, and clearBindings resets every parameter to
        // NULL. A field skipped below is therefore stored as NULL rather than keeping the previous
        // row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT pick the row id on insert.
        // For example, if 6 is the largest id ever used in this table, the new row gets 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        // Parameter n+1 carries Property ordinal n, so createdAt (ordinal 2) binds to index 3 and
        // daydate (ordinal 5) to index 6.
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String dayevent = entity.getDayevent();
        if (dayevent != null) {
            stmt.bindString(5, dayevent);
        }
        stmt.bindLong(6, entity.getDaydate());

        String daybg = entity.getDaybg();
        if (daybg != null) {
            stmt.bindString(7, daybg);
        }

        String dayislunar = entity.getDayislunar();
        if (dayislunar != null) {
            stmt.bindString(8, dayislunar);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type. A
     * change to one binding has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DayCard entity) {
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

        String dayevent = entity.getDayevent();
        if (dayevent != null) {
            stmt.bindString(5, dayevent);
        }
        stmt.bindLong(6, entity.getDaydate());

        String daybg = entity.getDaybg();
        if (daybg != null) {
            stmt.bindString(7, daybg);
        }

        String dayislunar = entity.getDayislunar();
        if (dayislunar != null) {
            stmt.bindString(8, dayislunar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. It is 0 for a plain query
        // and larger when these columns sit after others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DayCard readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so they come back as null, and the three NOT
        // NULL integer columns are read directly. With offset 3, for example, dayevent is read
        // from column 7 and dayislunar from column 10.
        DayCard entity = new DayCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dayevent
                cursor.getLong(offset + 5), // daydate
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // daybg
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // dayislunar
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DayCard entity, int offset) {
        // Overwrites every field of an existing instance from the row, so the same object is
        // refreshed instead of a new one being built.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setDayevent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDaydate(cursor.getLong(offset + 5));
        entity.setDaybg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDayislunar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DayCard entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Copying it into the entity lets later
        // updates and deletes find the row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DayCard entity) {
        // A null entity yields a null key instead of an exception. hasKey below calls getId
        // directly and needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DayCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on DAY_CARD rows.
        return true;
    }

}
