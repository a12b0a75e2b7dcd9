/*
 * Saves MoodCard objects to the MOOD_CARD table and reads them back, with an autoincrement Long
 * _id as the key. Besides relativeid and the two timestamps, each row holds a NOT NULL integer
 * moodId and a nullable content string. bindValues writes an entity into a reused statement, and
 * readEntity rebuilds one from a cursor, starting at a column offset. updateKeyAfterInsert stores
 * the new row id in the entity, so an entity saved with a null id ends up holding its row's id.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.MoodCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MOOD_CARD".
 */
public class MoodCardDao extends AbstractDao<MoodCard, Long> {

    public static final String TABLENAME = "MOOD_CARD";

    /**
     * Properties of entity MoodCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * moodId is a primitive int, so unlike content it is never NULL in the table.
         */
        public final static Property MoodId = new Property(4, int.class, "moodId", false, "MOOD_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }


    public MoodCardDao(DaoConfig config) {
        super(config);
    }

    public MoodCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes both the ordinals above and the indexes below: MOOD_ID is column
        // 4 and is bound as parameter 5.
        db.execSQL("CREATE TABLE " + constraint + "\"MOOD_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"MOOD_ID\" INTEGER NOT NULL ," + // 4: moodId
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOOD_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MoodCard entity) {
        // The reused statement may still hold the previous entity's values. Clearing sets every
        // parameter to NULL, so a skipped null field is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and AUTOINCREMENT then assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());
        // Bound unconditionally, since an int cannot be null.
        stmt.bindLong(5, entity.getMoodId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for SQLiteStatement. Any binding change must be
     * made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MoodCard entity) {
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
        stmt.bindLong(5, entity.getMoodId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is the _id column, and NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MoodCard readEntity(Cursor cursor, int offset) {
        // moodId uses getInt because the field is an int. With offset 0, for example, content
        // comes from column 5 and is null when the cell is NULL.
        MoodCard entity = new MoodCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.getInt(offset + 4), // moodId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MoodCard entity, int offset) {
        // Overwrites every field of an existing instance, so the object is refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setMoodId(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MoodCard entity, long rowId) {
        // The row id SQLite assigned becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MoodCard entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MoodCard entity) {
        // entity must not be null. A null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows updates of existing MOOD_CARD rows.
        return true;
    }

}
