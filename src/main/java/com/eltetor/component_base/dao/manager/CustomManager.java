/*
 * Manages Custom rows in greenDAO through a double-checked singleton whose constructor stores the
 * DAO in a static field used by all methods. Inserts replace rows that share a key, remove and
 * delete both end in a single-row delete, and reads come back newest first by CreateTime, either
 * whole or in pages of fifteen. Each write catches SQLException, prints it and returns false, so
 * callers learn of success only through the boolean.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.CustomDao;
import com.eltetor.component_base.dao.data.Custom;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Custom dao管理
 */
public class CustomManager implements DatabaseHelper<Custom> {
    /**
     * Volatile so that the unlocked null check in newInstance sees a fully built object once
     * another thread has published it.
     */
    private static volatile CustomManager sCustomManager;
    private static CustomDao sCustomDao;

    private CustomManager() {
        sCustomDao = BaseApplication.getDaoSession().getCustomDao();
    }

    public static CustomManager newInstance() {
        // The outer check skips locking after first creation; the inner check stops a second
        // construction when two threads both got past the outer one.
        if (sCustomManager == null) {
            synchronized (CustomManager.class) {
                if (sCustomManager == null) {
                    sCustomManager = new CustomManager();
                }
            }
        }
        return sCustomManager;
    }

    @Override
    public boolean insert(Custom... customs) {
        try {
            sCustomDao.insertOrReplaceInTx(customs);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean insert(final List<Custom> customs) {
        try {
            sCustomDao.insertOrReplaceInTx(customs);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean update(Custom custom) {
        try {
            sCustomDao.update(custom);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(Custom custom) {
        try {
            sCustomDao.delete(custom);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean delete(Custom custom) {
        // Delegates to remove, so both interface methods delete the row.
        return remove(custom);
    }

    @Override
    public List<Custom> loadDefaultAll() {
        QueryBuilder<Custom> queryBuilder = sCustomDao.queryBuilder();
        queryBuilder.orderDesc(CustomDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    public long getCount() {
        return sCustomDao.count();
    }

    public List<Custom> loadAllByPage(int page) {
        QueryBuilder<Custom> qb = sCustomDao.queryBuilder();
        qb.orderDesc(CustomDao.Properties.CreateTime);
        // Page is zero-based: page 0 returns the newest 15 rows, page 2 skips 30 and returns rows
        // 31 to 45, and a page past the end returns an empty list.
        qb.offset(page * 15);
        qb.limit(15);
        return qb.list();
    }

    @Override
    public Custom loadById(String id) {
        return loadByKey(id);
    }

    @Override
    public Custom loadByKey(String id) {
        // Looks up by primary key, and greenDAO returns null when no row matches; loadById routes
        // here.
        return sCustomDao.load(id);
    }
}
