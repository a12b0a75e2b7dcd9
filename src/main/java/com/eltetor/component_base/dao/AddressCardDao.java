/*
 * Maps AddressCard objects to rows of the ADDRESS_CARD table through greenDAO's AbstractDao, in
 * the same layout as the other card DAOs: id, relativeid and two timestamps, followed by four text
 * columns for address info, image, latitude and longitude. A property's ordinal fixes its column
 * position, its statement bind index (ordinal + 1) and its cursor read position (offset +
 * ordinal). The base class drives bindValues on insert and update, readEntity on queries and
 * updateKeyAfterInsert after an insert. Latitude and longitude are held as strings end to end, so
 * no numeric conversion happens here.
 */
package com.eltetor.component_base.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltetor.component_base.dao.data.card.AddressCard;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_CARD".
 */
public class AddressCardDao extends AbstractDao<AddressCard, Long> {

    /**
     * Has to agree with the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ADDRESS_CARD";

    /**
     * Properties of entity AddressCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; the Java field id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Relativeid = new Property(1, String.class, "relativeid", false, "RELATIVEID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Addressinfo = new Property(4, String.class, "addressinfo", false, "ADDRESSINFO");
        public final static Property Addressimage = new Property(5, String.class, "addressimage", false, "ADDRESSIMAGE");
        /**
         * Stored as TEXT, not REAL, so query conditions and ordering on these columns compare
         * text: "10.5" sorts before "9.1".
         */
        public final static Property Addresslatitude = new Property(6, String.class, "addresslatitude", false, "ADDRESSLATITUDE");
        public final static Property Addresslongitude = new Property(7, String.class, "addresslongitude", false, "ADDRESSLONGITUDE");
    }


    /**
     * Builds the DAO without a session reference; the two-argument constructor below also passes
     * the owning DaoSession to the base class.
     */
    public AddressCardDao(DaoConfig config) {
        super(config);
    }

    public AddressCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives plain CREATE TABLE, which fails if ADDRESS_CARD already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the two timestamp columns are NOT NULL; every TEXT column accepts NULL, matching
        // the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_CARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RELATIVEID\" TEXT," + // 1: relativeid
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 3: updatedAt
                "\"ADDRESSINFO\" TEXT," + // 4: addressinfo
                "\"ADDRESSIMAGE\" TEXT," + // 5: addressimage
                "\"ADDRESSLATITUDE\" TEXT," + // 6: addresslatitude
                "\"ADDRESSLONGITUDE\" TEXT);"); // 7: addresslongitude
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "ADDRESS_CARD", which succeeds whether or not
        // the table is present.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressCard entity) {
        // Resets every parameter to NULL first, because the null checks below skip binding rather
        // than bind NULL; without the reset a reused statement could keep another entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound lets SQLite assign the next row id for an insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String relativeid = entity.getRelativeid();
        if (relativeid != null) {
            stmt.bindString(2, relativeid);
        }
        // Bind indexes 3 and 4 always receive values since createdAt and updatedAt are primitives;
        // an unset timestamp is written as 0.
        stmt.bindLong(3, entity.getCreatedAt());
        stmt.bindLong(4, entity.getUpdatedAt());

        String addressinfo = entity.getAddressinfo();
        if (addressinfo != null) {
            stmt.bindString(5, addressinfo);
        }

        String addressimage = entity.getAddressimage();
        if (addressimage != null) {
            stmt.bindString(6, addressimage);
        }

        String addresslatitude = entity.getAddresslatitude();
        if (addresslatitude != null) {
            stmt.bindString(7, addresslatitude);
        }

        // Index 8 is the last parameter, matching the eighth column, addresslongitude.
        String addresslongitude = entity.getAddresslongitude();
        if (addresslongitude != null) {
            stmt.bindString(8, addresslongitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressCard entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the bind indexes
        // in both must stay identical.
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

        String addressinfo = entity.getAddressinfo();
        if (addressinfo != null) {
            stmt.bindString(5, addressinfo);
        }

        String addressimage = entity.getAddressimage();
        if (addressimage != null) {
            stmt.bindString(6, addressimage);
        }

        String addresslatitude = entity.getAddresslatitude();
        if (addresslatitude != null) {
            stmt.bindString(7, addresslatitude);
        }

        String addresslongitude = entity.getAddresslongitude();
        if (addresslongitude != null) {
            stmt.bindString(8, addresslongitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is nullable: a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressCard readEntity(Cursor cursor, int offset) {
        // Builds a new entity positionally; offset shifts every read, so with offset 2 the id
        // comes from column 2 and addresslongitude from column 9.
        AddressCard entity = new AddressCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // relativeid
                cursor.getLong(offset + 2), // createdAt
                cursor.getLong(offset + 3), // updatedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressinfo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addressimage
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // addresslatitude
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // addresslongitude
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressCard entity, int offset) {
        // Overwrites every field of the given object, including setting fields to null where
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelativeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
        entity.setAddressinfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddressimage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddresslatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddresslongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddressCard entity, long rowId) {
        // Writes the new row id back so the entity then reports a key through getKey and hasKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressCard entity) {
        // Null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(AddressCard entity) {
        // Precondition: entity must be non-null, since its id is read directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to refresh existing AddressCard objects from the
        // database.
        return true;
    }

}
