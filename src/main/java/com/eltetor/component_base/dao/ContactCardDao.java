/*
 * Moves ContactCard objects between Java and the CONTACT_CARD SQLite table, a ten-column table
 * holding a Long auto-increment key, a relativeid string, two long timestamps and six optional
 * contact strings. The greenDAO base class calls bindValues to fill insert and update statements
 * from an entity, and readKey or readEntity to build or refresh an entity from a cursor row. All
 * four of these steps, plus Properties and createTable, use the same column order 0 to 9, with
 * statement indices one higher than ordinals. createdAt and updatedAt are primitives that are
 * always written and read; every string field may be null and is stored as NULL when it is.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.ContactCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_CARD".
 */
public class ContactCardDao extends AbstractDao<ContactCard, Long> {

    public static final String TABLENAME = "CONTACT_CARD";

    /**
     * Properties of entity ContactCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the column is named _id and holds SQLite's
         * rowid, so its value comes from the insert when the entity's id is null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        /**
         * A primitive long, never null; the entity must hold a value before saving, and an unset
         * field saves as 0.
         */
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Contactname = new Property(4, String.class, "contactname", false, "CONTACTNAME");
        public final static Property Contactphone = new Property(5, String.class, "contactphone", false, "CONTACTPHONE");
        public final static Property Contactaddress = new Property(6, String.class, "contactaddress", false, "CONTACTADDRESS");
        public final static Property Contactemail = new Property(7, String.class, "contactemail", false, "CONTACTEMAIL");
        public final static Property Contactcompany = new Property(8, String.class, "contactcompany", false, "CONTACTCOMPANY");
        public final static Property Contactother = new Property(9, String.class, "contactother", false, "CONTACTOTHER");
    }


    public ContactCardDao(DaoConfig config) {
        super(config);
    }

    public ContactCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATED_AT and UPDATED_AT are NOT NULL to match their primitive fields; the six contact
        // columns are plain TEXT and accept NULL. IF NOT EXISTS is added only when ifNotExists is
        // true.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"CONTACTNAME\" TEXT," + // 4: contactname
                "\"CONTACTPHONE\" TEXT," + // 5: contactphone
                "\"CONTACTADDRESS\" TEXT," + // 6: contactaddress
                "\"CONTACTEMAIL\" TEXT," + // 7: contactemail
                "\"CONTACTCOMPANY\" TEXT," + // 8: contactcompany
                "\"CONTACTOTHER\" TEXT);"); // 9: contactother
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactCard entity) {
        // Parameters skipped below for null strings must not keep the previous entity's values, so
        // all ten are reset to NULL first.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the next AUTOINCREMENT
        // value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        // Timestamps are bound unconditionally at indices 3 and 4 because the long getters can't
        // return null.
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        // Each contact string follows the same rule: bind it when present, otherwise leave the
        // cleared parameter as NULL.
        String contactname = entity.getContactname();
        if (contactname != null) {
            stmt.bindString(5, contactname);
        }

        String contactphone = entity.getContactphone();
        if (contactphone != null) {
            stmt.bindString(6, contactphone);
        }

        String contactaddress = entity.getContactaddress();
        if (contactaddress != null) {
            stmt.bindString(7, contactaddress);
        }

        String contactemail = entity.getContactemail();
        if (contactemail != null) {
            stmt.bindString(8, contactemail);
        }

        String contactcompany = entity.getContactcompany();
        if (contactcompany != null) {
            stmt.bindString(9, contactcompany);
        }

        String contactother = entity.getContactother();
        if (contactother != null) {
            // Index 10 pairs with ordinal 9, the last column; adding a column means extending this
            // sequence, the other overload, both readEntity methods and createTable in the same
            // order.
            stmt.bindString(10, contactother);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactCard entity) {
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

        String contactname = entity.getContactname();
        if (contactname != null) {
            stmt.bindString(5, contactname);
        }

        String contactphone = entity.getContactphone();
        if (contactphone != null) {
            stmt.bindString(6, contactphone);
        }

        String contactaddress = entity.getContactaddress();
        if (contactaddress != null) {
            stmt.bindString(7, contactaddress);
        }

        String contactemail = entity.getContactemail();
        if (contactemail != null) {
            stmt.bindString(8, contactemail);
        }

        String contactcompany = entity.getContactcompany();
        if (contactcompany != null) {
            stmt.bindString(9, contactcompany);
        }

        String contactother = entity.getContactother();
        if (contactother != null) {
            stmt.bindString(10, contactother);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactCard readEntity(Cursor cursor, int offset) {
        // Arguments must follow the ContactCard constructor's parameter order, which here equals
        // column order. For example, with offset 3 in a joined row, createdAt is read from cursor
        // column 5 and contactother from column 12.
        ContactCard entity = new ContactCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contactname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contactphone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contactaddress
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactemail
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contactcompany
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // contactother
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactCard entity, int offset) {
        // Overwrites every field of the given instance, so a refresh leaves no stale values; NULL
        // text columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check is needed because the column is NOT NULL; getLong returns the stored
        // number directly.
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setContactname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContactphone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContactaddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactemail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactcompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContactother(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactCard entity, long rowId) {
        // _id aliases the rowid, so the rowid returned by the insert is the new key and is stored
        // back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactCard entity) {
        // Returns null both for a null entity and for one that has not been given an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactCard entity) {
        // True once the id is set, whether by an earlier insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
