/*
 * Wraps the Category greenDAO table behind a lazily created singleton whose constructor fetches
 * the DAO from the application's session into a static field that every other method reads. Writes
 * use a transactional insert-or-replace or a plain update, and report a SQLException as false
 * after printing it. Reads return all rows, a row count, or rows filtered by a show flag and
 * sorted by Order.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.CategoryDao;
import com.eltetor.component_base.dao.data.Category;

import java.util.List;

/**
 * Category dao管理
 */
public class CategoryManage implements DatabaseHelper<Category> {
    /**
     * Created on the first getInstance call and shared by all later callers.
     */
    private static CategoryManage instance;
    private static CategoryDao sCategoryDao;

    private CategoryManage() {
        sCategoryDao = BaseApplication.getDaoSession().getCategoryDao();
    }

    public static CategoryManage getInstance() {
        // Locks on every call, so two threads racing on first use still construct only one
        // instance and assign sCategoryDao once.
        synchronized (CategoryManage.class) {
            if (instance == null) {
                instance = new CategoryManage();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(Category... categories) {
        try {
            // A row whose key already exists is overwritten rather than rejected, and the whole
            // batch runs in one transaction.
            sCategoryDao.insertOrReplaceInTx(categories);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertList(List<Category> categoryList) {
        try {
            // Same upsert as insert, taking a List instead of varargs.
            sCategoryDao.insertOrReplaceInTx(categoryList);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean update(Category category) {
        try {
            sCategoryDao.update(category);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(Category category) {
        return false;
    }

    @Override
    public boolean delete(Category category) {
        return false;
    }


    @Override
    public List<Category> loadDefaultAll() {
        return sCategoryDao.loadAll();
    }

    public List<Category> loadAddList() {
        // Keeps only categories with AddShow true, ascending by Order; loadTimeLineList does the
        // same for ListShow.
        return sCategoryDao.queryBuilder().where(CategoryDao.Properties.AddShow.eq(true)).orderAsc(CategoryDao.Properties.Order).build().list();
    }

    public List<Category> loadTimeLineList() {
        return sCategoryDao.queryBuilder().where(CategoryDao.Properties.ListShow.eq(true)).orderAsc(CategoryDao.Properties.Order).build().list();
    }

    public long getCount() {
        // Counts every row, whatever its show flags.
        return sCategoryDao.count();
    }

    @Override
    public Category loadById(String id) {
        return null;
    }

    @Override
    public Category loadByKey(String id) {
        return null;
    }
}
