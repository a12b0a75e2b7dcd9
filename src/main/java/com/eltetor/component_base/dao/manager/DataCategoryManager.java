/*
 * Manages DataCategory rows through a lazily created singleton holding the DAO in a static field.
 * Deleting a category cascades: it first asks CardInfoManager for the category's data cards and
 * has CardManager delete each card they point to, then deletes the category row; remove takes the
 * same path. Other writes are single upserts or updates, and reads give all rows, a count, one row
 * by key, or fifteen-row pages ordered newest CreateTime first.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.DataCategoryDao;
import com.eltetor.component_base.dao.data.DataCategory;
import com.eltetor.component_base.dao.data.card.DataCard;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DataCategory dao管理
 */
public class DataCategoryManager implements DatabaseHelper<DataCategory> {
    private static DataCategoryManager instance;
    private static DataCategoryDao sDataCategoryDao;

    private DataCategoryManager() {
        sDataCategoryDao = BaseApplication.getDaoSession().getDataCategoryDao();
    }

    public static DataCategoryManager getInstance() {
        // Synchronizes every call, so concurrent first use cannot create two instances.
        synchronized (DataCategoryManager.class) {
            if (instance == null) {
                instance = new DataCategoryManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(DataCategory... dataCategories) {
        try {
            sDataCategoryDao.insertOrReplaceInTx(dataCategories);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean update(DataCategory dataCategory) {
        try {
            sDataCategoryDao.update(dataCategory);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(DataCategory dataCategory) {
        return delete(dataCategory);
    }

    @Override
    public boolean delete(DataCategory dataCategory) {
        try {
            // Needs dataCategory to be non-null with its id set, because the id selects which
            // cards to clean up.
            List<DataCard> list = CardInfoManager.newInstance().loadDataCards(dataCategory.getId());
            for (DataCard dataCard : list) {
                // Deletes by each card's relative id rather than by the DataCard itself.
                CardManager.newInstance().delete(dataCard.getRelativeid());
            }
            // Runs only after every linked card is gone; if a SQLException stops the loop, this
            // row stays, the method returns false and cards already deleted remain deleted.
            sDataCategoryDao.delete(dataCategory);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<DataCategory> loadDefaultAll() {
        return sDataCategoryDao.loadAll();
    }

    public long getCount() {
        return sDataCategoryDao.count();
    }

    public List<DataCategory> loadAllByPage(int page) {
        QueryBuilder<DataCategory> qb = sDataCategoryDao.queryBuilder();
        qb.orderDesc(DataCategoryDao.Properties.CreateTime);
        // Zero-based pages of 15: page 1 gives offset 15, which is the 16th to 30th newest rows.
        qb.offset(page * 15);
        qb.limit(15);
        return qb.list();
    }

    @Override
    public DataCategory loadById(String id) {
        // Returns null when no row has this key; loadByKey delegates here.
        return sDataCategoryDao.load(id);
    }

    @Override
    public DataCategory loadByKey(String dataCategoryId) {
        return loadById(dataCategoryId);
    }
}
