/*
 * Opens the database through greenDAO's generated open helper, whose onCreate builds every table
 * on a fresh install. On an upgrade, onUpgrade hands the 23 DAOs listed to MigrationHelper, which
 * rebuilds each table to the current entity and copies over the columns that keep their names.
 * oldVersion and newVersion are not read, so an upgrade from any older version does the same full
 * pass.
 */
package com.eltetor.component_base.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eltetor.component_base.dao.AccountCardDao;
import com.eltetor.component_base.dao.AddressCardDao;
import com.eltetor.component_base.dao.AudioCardDao;
import com.eltetor.component_base.dao.BankCardDao;
import com.eltetor.component_base.dao.BoardDao;
import com.eltetor.component_base.dao.CardDao;
import com.eltetor.component_base.dao.CardJoinBoardDao;
import com.eltetor.component_base.dao.CardJoinLabelDao;
import com.eltetor.component_base.dao.CategoryDao;
import com.eltetor.component_base.dao.ContactCardDao;
import com.eltetor.component_base.dao.CustomDao;
import com.eltetor.component_base.dao.DaoMaster;
import com.eltetor.component_base.dao.DataCardDao;
import com.eltetor.component_base.dao.DataCategoryDao;
import com.eltetor.component_base.dao.DayCardDao;
import com.eltetor.component_base.dao.DrawCardDao;
import com.eltetor.component_base.dao.ImageCardDao;
import com.eltetor.component_base.dao.LabelDao;
import com.eltetor.component_base.dao.MoodCardDao;
import com.eltetor.component_base.dao.PomodoroCardDao;
import com.eltetor.component_base.dao.QuestionCardDao;
import com.eltetor.component_base.dao.SearchHistoryDao;
import com.eltetor.component_base.dao.ToDoCardDao;
import com.eltetor.component_base.dao.UrlCardDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens card.db. A new database gets all tables from DaoMaster; on a schema upgrade every table
 * is migrated by MigrationHelper, so the user's rows are kept.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The database opens on the first request for a readable or writable database, which is when
     * onCreate or onUpgrade runs.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // A DAO missing from this list gets no table on upgrade, so a new entity must be added
        // here. Columns are matched by name, so a field renamed in an entity loses its old values,
        // and the column of a removed field is dropped.
        MigrationHelper.migrate(db,
                LabelDao.class,
                DataCardDao.class,
                DayCardDao.class,
                AudioCardDao.class,
                PomodoroCardDao.class,
                UrlCardDao.class,
                AddressCardDao.class,
                ToDoCardDao.class,
                ImageCardDao.class,
                DrawCardDao.class,
                ContactCardDao.class,
                BankCardDao.class,
                AccountCardDao.class,
                MoodCardDao.class,
                QuestionCardDao.class,
                CardJoinLabelDao.class,
                CustomDao.class,
                DataCategoryDao.class,
                CategoryDao.class,
                CardDao.class,
                SearchHistoryDao.class,
                CardJoinBoardDao.class,
                BoardDao.class);
    }
}
