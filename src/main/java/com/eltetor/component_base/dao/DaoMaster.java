/*
 * Builds and removes the SQLite schema for all 23 entity tables and opens sessions over one
 * database. createAllTables, dropAllTables and the constructor walk the same DAO list in the same
 * order, so a new entity has to be added to all three. The constructor records one DaoConfig per
 * DAO class in the inherited daoConfigMap. Each newSession call hands that map and the database to
 * a new DaoSession. OpenHelper creates a fresh database file at version SCHEMA_VERSION.
 */
package com.eltetor.component_base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, creates and drops their tables and opens
 * sessions. Every DAO that DaoSession uses must be registered in the constructor, or the session
 * finds no config for it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the superclass and to OpenHelper. The open helper compares it with the
     * version stored in the database file, so raising it is what makes an upgrade run on an
     * existing file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement carries IF NOT EXISTS, and tables already present
        // are left alone. With false, a table that already exists makes its CREATE TABLE throw,
        // and the tables after it in this list are not created.
        LabelDao.createTable(db, ifNotExists);
        DataCardDao.createTable(db, ifNotExists);
        DayCardDao.createTable(db, ifNotExists);
        AudioCardDao.createTable(db, ifNotExists);
        PomodoroCardDao.createTable(db, ifNotExists);
        UrlCardDao.createTable(db, ifNotExists);
        AddressCardDao.createTable(db, ifNotExists);
        ToDoCardDao.createTable(db, ifNotExists);
        ImageCardDao.createTable(db, ifNotExists);
        DrawCardDao.createTable(db, ifNotExists);
        ContactCardDao.createTable(db, ifNotExists);
        BankCardDao.createTable(db, ifNotExists);
        AccountCardDao.createTable(db, ifNotExists);
        MoodCardDao.createTable(db, ifNotExists);
        QuestionCardDao.createTable(db, ifNotExists);
        CardJoinLabelDao.createTable(db, ifNotExists);
        CustomDao.createTable(db, ifNotExists);
        DataCategoryDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CardDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        CardJoinBoardDao.createTable(db, ifNotExists);
        BoardDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Order matches createAllTables. With ifExists false, a missing table makes its DROP TABLE
        // throw and stops the rest of the list.
        LabelDao.dropTable(db, ifExists);
        DataCardDao.dropTable(db, ifExists);
        DayCardDao.dropTable(db, ifExists);
        AudioCardDao.dropTable(db, ifExists);
        PomodoroCardDao.dropTable(db, ifExists);
        UrlCardDao.dropTable(db, ifExists);
        AddressCardDao.dropTable(db, ifExists);
        ToDoCardDao.dropTable(db, ifExists);
        ImageCardDao.dropTable(db, ifExists);
        DrawCardDao.dropTable(db, ifExists);
        ContactCardDao.dropTable(db, ifExists);
        BankCardDao.dropTable(db, ifExists);
        AccountCardDao.dropTable(db, ifExists);
        MoodCardDao.dropTable(db, ifExists);
        QuestionCardDao.dropTable(db, ifExists);
        CardJoinLabelDao.dropTable(db, ifExists);
        CustomDao.dropTable(db, ifExists);
        DataCategoryDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CardDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        CardJoinBoardDao.dropTable(db, ifExists);
        BoardDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase, so the rest of the class
        // only deals with the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps db and the schema version. The registrations that follow fill
        // daoConfigMap, which newSession passes to every session it opens.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig from that DAO class's table name and
        // Properties. This list mirrors createAllTables one to one.
        registerDaoClass(LabelDao.class);
        registerDaoClass(DataCardDao.class);
        registerDaoClass(DayCardDao.class);
        registerDaoClass(AudioCardDao.class);
        registerDaoClass(PomodoroCardDao.class);
        registerDaoClass(UrlCardDao.class);
        registerDaoClass(AddressCardDao.class);
        registerDaoClass(ToDoCardDao.class);
        registerDaoClass(ImageCardDao.class);
        registerDaoClass(DrawCardDao.class);
        registerDaoClass(ContactCardDao.class);
        registerDaoClass(BankCardDao.class);
        registerDaoClass(AccountCardDao.class);
        registerDaoClass(MoodCardDao.class);
        registerDaoClass(QuestionCardDao.class);
        registerDaoClass(CardJoinLabelDao.class);
        registerDaoClass(CustomDao.class);
        registerDaoClass(DataCategoryDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CardDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(CardJoinBoardDao.class);
        registerDaoClass(BoardDao.class);
    }

    /**
     * A session caches the entities it loads, so the same row read twice gives the same object.
     */
    public DaoSession newSession() {
        // With identity scope Session, each session keeps its own cache of loaded entities, so two
        // sessions from this master hold separate objects for the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None skips the entity cache. Both overloads share the same db
        // and daoConfigMap.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. What to do
     * on an upgrade is left to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // The name is the database file name handed to SQLiteOpenHelper, and the version is
            // fixed to SCHEMA_VERSION.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is correct here because onCreate runs only when the database file is first
            // created and has no tables yet, so a plain CREATE TABLE cannot collide.
            createAllTables(db, false);
        }
    }

}
