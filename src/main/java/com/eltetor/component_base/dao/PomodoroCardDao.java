/*
 * Maps PomodoroCard objects to rows of the POMODORO_CARD table and back for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads or refreshes entities. Four
 * places must agree on one column order: the Properties ordinals, the CREATE TABLE column list,
 * the 1-based statement indexes in bindValues and the 0-based cursor offsets in readEntity. A new
 * card starts with a null id and gets its key from SQLite's AUTOINCREMENT. updateKeyAfterInsert
 * then copies that row id back into the entity. The complete flag is stored as the integer 1 or 0.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.PomodoroCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POMODORO_CARD".
 */
public class PomodoroCardDao extends AbstractDao<PomodoroCard, Long> {

    public static final String TABLENAME = "POMODORO_CARD";

    /**
     * Properties of entity PomodoroCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the CREATE TABLE order. The true
         * flag marks _id as the primary key. The primitive long and boolean types correspond to
         * the NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property TargetTime = new Property(5, long.class, "targetTime", false, "TARGET_TIME");
        public final static Property CompleteTime = new Property(6, long.class, "completeTime", false, "COMPLETE_TIME");
        public final static Property Complete = new Property(7, boolean.class, "complete", false, "COMPLETE");
    }


    public PomodoroCardDao(DaoConfig config) {
        super(config);
    }

    public PomodoroCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POMODORO_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"NAME\" TEXT," + // 4: name
                "\"TARGET_TIME\" INTEGER NOT NULL ," + // 5: targetTime
                "\"COMPLETE_TIME\" INTEGER NOT NULL ," + // 6: completeTime
                "\"COMPLETE\" INTEGER NOT NULL );"); // 7: complete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POMODORO_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PomodoroCard entity) {
        // Statements are reused across entities, so clearing first makes every nullable field
        // skipped below bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert AUTOINCREMENT chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getTargetTime());
        stmt.bindLong(7, entity.getCompleteTime());
        // SQLite has no boolean type: true is written as 1 and false as 0, which matches the
        // getShort != 0 test in readEntity.
        stmt.bindLong(8, entity.getComplete() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PomodoroCard entity) {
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

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getTargetTime());
        stmt.bindLong(7, entity.getCompleteTime());
        stmt.bindLong(8, entity.getComplete() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. With offset 3, for
        // example, the id is read from column 3 and complete from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PomodoroCard readEntity(Cursor cursor, int offset) {
        PomodoroCard entity = new PomodoroCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.getLong(offset + 5), // targetTime
                cursor.getLong(offset + 6), // completeTime
                cursor.getShort(offset + 7) != 0 // complete
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PomodoroCard entity, int offset) {
        // Overwrites every field of an existing instance from the current row, so an object the
        // caller already holds shows the stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetTime(cursor.getLong(offset + 5));
        entity.setCompleteTime(cursor.getLong(offset + 6));
        entity.setComplete(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PomodoroCard entity, long rowId) {
        // rowId is the value SQLite reported for the insert. Because _id is an INTEGER PRIMARY
        // KEY, it equals the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PomodoroCard entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PomodoroCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
