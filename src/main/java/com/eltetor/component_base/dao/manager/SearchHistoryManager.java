/*
 * Stores search keywords through a lazily created singleton whose constructor puts the DAO in a
 * static field shared by all methods. Entries are upserted, updated, deleted one by one or cleared
 * together, and any SQLException becomes a false result. Reading returns every entry newest first
 * by CreateTime, and existSameKeyword reports whether an entry's Name equals a given keyword.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.SearchHistoryDao;
import com.eltetor.component_base.dao.data.SearchHistory;

import java.util.List;

/**
 * SearchHistory dao管理
 */
public class SearchHistoryManager implements DatabaseHelper<SearchHistory> {
    private static SearchHistoryManager instance;
    private static SearchHistoryDao sSearchHistoryDao;

    private SearchHistoryManager() {
        sSearchHistoryDao = BaseApplication.getDaoSession().getSearchHistoryDao();
    }

    public static SearchHistoryManager getInstance() {
        // Locks on every call, so concurrent first use builds a single instance.
        synchronized (SearchHistoryManager.class) {
            if (instance == null) {
                instance = new SearchHistoryManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(SearchHistory... searchHistories) {
        try {
            // A history entry whose key already exists replaces the stored row instead of failing.
            sSearchHistoryDao.insertOrReplaceInTx(searchHistories);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean update(SearchHistory searchHistory) {
        try {
            sSearchHistoryDao.update(searchHistory);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(SearchHistory searchHistory) {
        try {
            sSearchHistoryDao.update(searchHistory);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean delete(SearchHistory searchHistory) {
        try {
            sSearchHistoryDao.delete(searchHistory);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAll() {
        try {
            // Empties the whole history table; a SQLException makes the result false.
            sSearchHistoryDao.deleteAll();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<SearchHistory> loadDefaultAll() {
        // Newest searches come first, and an empty table gives an empty list.
        return sSearchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.CreateTime).build().list();
    }

    @Override
    public SearchHistory loadById(String id) {
        return null;
    }

    @Override
    public SearchHistory loadByKey(String id) {
        return null;
    }

    public boolean existSameKeyword(String keyword) {
        List<SearchHistory> list = sSearchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Name.eq(keyword)).build().list();
        // True when one or more entries have exactly this Name; the null check covers the list
        // result.
        return list != null && list.size() > 0;
    }
}
