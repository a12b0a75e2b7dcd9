/*
 * Manages Label rows through a lazily created singleton that keeps the DAO in a static field. It
 * upserts single labels or lists, updates one label or a whole list in one transaction, deletes
 * one row or all rows, and reports a SQLException as false. Queries cover all labels, those
 * flagged IsModify, tag-name existence, and the link between labels and cards in both directions:
 * a label's cards through its relation getter, and a card's labels through the DAO's card relation
 * query.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.LabelDao;
import com.eltetor.component_base.dao.data.Card;
import com.eltetor.component_base.dao.data.Label;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Label dao管理
 */
public class LabelManager implements DatabaseHelper<Label> {
    private static LabelManager instance;
    private static LabelDao sLabelDao;

    private LabelManager() {
        sLabelDao = BaseApplication.getDaoSession().getLabelDao();
    }

    public static LabelManager getInstance() {
        // Locks on every call, so there is only one instance and one DAO assignment.
        synchronized (LabelManager.class) {
            if (instance == null) {
                instance = new LabelManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(Label... labels) {
        try {
            sLabelDao.insertOrReplaceInTx(labels);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertList(List<Label> list) {
        try {
            // Upserts the whole list in one transaction, replacing rows with matching keys.
            sLabelDao.insertOrReplaceInTx(list);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean update(Label label) {
        try {
            sLabelDao.update(label);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean update(List<Label> labelList) {
        try {
            // Runs one transaction for the whole list, matching each label by its key.
            sLabelDao.updateInTx(labelList);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean remove(Label label) {
        try {
            sLabelDao.update(label);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean delete(Label label) {
        try {
            sLabelDao.delete(label);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteAll() {
        try {
            // Removes every label row and returns false if SQLite throws.
            sLabelDao.deleteAll();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<Label> loadDefaultAll() {
        return sLabelDao.loadAll();
    }

    public List<Label> loadModifyAll() {
        QueryBuilder<Label> queryBuilder = sLabelDao.queryBuilder();
        // Matches labels whose IsModify column equals 1 and leaves out rows with any other value.
        queryBuilder.where(LabelDao.Properties.IsModify.eq(1));
        return queryBuilder.build().list();
    }

    @Override
    public Label loadById(String id) {
        return sLabelDao.load(id);
    }

    @Override
    public Label loadByKey(String id) {
        return null;
    }

    public List<Card> loadCardList(Label label) {
        // Requires label to be non-null; the relation getter resolves the cards tied to this
        // label.
        return label.getCardList();
    }


    public boolean isExist(String tagName) {
        // Exact match on Tagname; any number of hits above zero counts as existing, so duplicate
        // tag names also give true.
        List<Label> list = sLabelDao.queryBuilder().where(LabelDao.Properties.Tagname.eq(tagName)).build().list();
        return list != null && list.size() > 0;
    }

    public List<Label> loadLabelsByCardId(String cardId) {
        // Fetches the labels linked to the given card id through the card-to-label relation.
        return sLabelDao._queryCard_LabelList(cardId);
    }
}
