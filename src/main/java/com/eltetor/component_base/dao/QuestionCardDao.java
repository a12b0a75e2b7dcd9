/*
 * Converts QuestionCard entities to rows of QUESTION_CARD and back for greenDAO's AbstractDao. The
 * id, relativeid, question and answer fields are nullable and are bound only when present. The two
 * timestamps are primitive longs kept in NOT NULL columns. bindValues, readEntity and readKey all
 * follow the column order of Properties and createTable, so adding a column in one place means
 * shifting indexes in all of them. After an insert, updateKeyAfterInsert stores the SQLite row id
 * in the entity.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.QuestionCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_CARD".
 */
public class QuestionCardDao extends AbstractDao<QuestionCard, Long> {

    public static final String TABLENAME = "QUESTION_CARD";

    /**
     * Properties of entity QuestionCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset and, plus one, the bind index. For example,
         * Answer has ordinal 5, is read at offset + 5 and is bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Question = new Property(4, String.class, "question", false, "QUESTION");
        public final static Property Answer = new Property(5, String.class, "answer", false, "ANSWER");
    }


    public QuestionCardDao(DaoConfig config) {
        super(config);
    }

    public QuestionCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the two timestamp columns are NOT NULL, so a card with no question or answer is
        // stored with SQL NULL in those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"QUESTION\" TEXT," + // 4: question
                "\"ANSWER\" TEXT);"); // 5: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionCard entity) {
        // Clearing is what turns a skipped question or answer into NULL. Without it, a reused
        // statement would carry over the previous card's text.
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

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(5, question);
        }

        // answer fills the last slot, 6. If it is null, the slot stays cleared.
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionCard entity) {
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

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(5, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QuestionCard readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read, so a NULL id stays null
        // and never becomes a number.
        QuestionCard entity = new QuestionCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // question
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // answer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuestionCard entity, int offset) {
        // Refills every field of an existing object in place rather than creating a new one, so an
        // object the caller already holds shows the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setQuestion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuestionCard entity, long rowId) {
        // Writes the key SQLite assigned back into the entity, so hasKey turns true and later
        // updates address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuestionCard entity) {
        // Returns null for a null entity as well as for one whose id has not been assigned.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
