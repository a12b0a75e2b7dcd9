/*
 * Stores and queries the join rows that link cards to labels, using a greenDAO-style DAO taken
 * from the application's DAO session. A lazily created singleton fills a static DAO field in its
 * constructor, so operations run only after getInstance. Inserts and bulk deletes run as
 * transactional calls and return true, or print a SQLException and return false. Label lookups
 * first read the join rows for a card, then resolve each tag id through LabelManager.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.CardJoinLabelDao;
import com.eltetor.component_base.dao.data.CardJoinLabel;
import com.eltetor.component_base.dao.data.Label;

import java.util.ArrayList;
import java.util.List;

public class CardJoinLabelManager implements DatabaseHelper<CardJoinLabel> {
    private static CardJoinLabelManager instance = null;
    /**
     * Null until the first getInstance call runs the constructor, which assigns it once.
     */
    private static CardJoinLabelDao sCardJoinLabelDao;

    private CardJoinLabelManager() {

        sCardJoinLabelDao = BaseApplication.getDaoSession().getCardJoinLabelDao();
    }

    public static CardJoinLabelManager getInstance() {

        // The null check sits inside the lock so concurrent first callers cannot build two
        // instances.
        synchronized (CardJoinLabelManager.class) {
            if (instance == null) {
                instance = new CardJoinLabelManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(CardJoinLabel... entities) {

        try {
            // Insert-or-replace overwrites a row whose key already exists instead of failing, and
            // the whole array goes in one transaction.
            sCardJoinLabelDao.insertOrReplaceInTx(entities);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insert(List<CardJoinLabel> entities) {

        try {
            sCardJoinLabelDao.insertOrReplaceInTx(entities);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean delete(CardJoinLabel entity) {

        return false;
    }

    @Override
    public boolean remove(CardJoinLabel entity) {

        return false;
    }

    public boolean deleteAll() {

        try {
            sCardJoinLabelDao.deleteAll();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean update(CardJoinLabel entity) {

        return false;
    }

    public boolean deleteLabelsByCardId(String cardId) {
        List<CardJoinLabel> labels = new ArrayList<>();
        // Relativeid holds the card id, and the query result replaces the empty list made above.
        labels = sCardJoinLabelDao.queryBuilder().where(CardJoinLabelDao.Properties.Relativeid.eq(cardId)).list();
        if (labels != null) {
            try {
                // Skips the transaction when nothing matched, so a card with no labels still
                // returns true.
                if (labels.size() > 0) {
                    sCardJoinLabelDao.deleteInTx(labels);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public boolean deleteByLabelId(String labelId) {
        List<CardJoinLabel> labels = new ArrayList<>();
        // Matches on Tagid, so this removes the links between that label and every card.
        labels = sCardJoinLabelDao.queryBuilder().where(CardJoinLabelDao.Properties.Tagid.eq(labelId)).list();
        if (labels != null) {
            try {
                if (labels.size() > 0) {
                    sCardJoinLabelDao.deleteInTx(labels);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public CardJoinLabel loadByKey(String key) {

        return null;
    }

    @Override
    public CardJoinLabel loadById(String id) {

        return null;
    }

    @Override
    public List<CardJoinLabel> loadDefaultAll() {

        return null;
    }

    public List<CardJoinLabel> loadDataByCardId(String cardId) {
        List<CardJoinLabel> labels = new ArrayList<CardJoinLabel>();
        // Callers get an empty list, not null, when the card has no join rows.
        labels = sCardJoinLabelDao.queryBuilder().where(CardJoinLabelDao.Properties.Relativeid.eq(cardId)).list();
        return labels;
    }

    public List<Label> loadLabelsByCardId(String cardId) {
        List<CardJoinLabel> labels = loadDataByCardId(cardId);
        List<Label> datas = new ArrayList<>();
        if (labels != null && labels.size() > 0) {
            for (CardJoinLabel item : labels) {
                // Runs one LabelManager lookup per join row, so a card with three labels costs
                // three queries after the join query.
                datas.add(LabelManager.getInstance().loadById(item.getTagid()));
            }
        }
        return datas;
    }
}
