/*
 * Manages the CardJoinBoard link rows that tie a card, through Relativeid, to a board, through
 * Boardid, as a lazily created single instance implementing DatabaseHelper<CardJoinBoard>. The
 * bulk inserts and the deleteAll, by-card and by-board deletes run through greenDAO and turn an
 * SQLException into a false result. Lookups by card id return the link rows as stored. The
 * constructor puts the session's DAO in a static field that every method reads, so getInstance
 * must be called before any of them.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.CardJoinBoardDao;
import com.eltetor.component_base.dao.data.CardJoinBoard;

import java.util.ArrayList;
import java.util.List;

public class CardJoinBoardManager implements DatabaseHelper<CardJoinBoard> {

    private static CardJoinBoardManager instance;

    private static CardJoinBoardDao sCardJoinBoardDao;

    private CardJoinBoardManager(){
        sCardJoinBoardDao = BaseApplication.getDaoSession().getCardJoinBoardDao();
    }

    /**
     * Takes the class lock on every call, so only one manager, and one cached DAO, is ever
     * created.
     */
    public static CardJoinBoardManager getInstance() {
        synchronized (CardJoinBoardManager.class) {
            if (instance == null) {
                instance = new CardJoinBoardManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(CardJoinBoard... data) {
        try {
            // Writes all links in a single transaction, and a link whose key already exists
            // overwrites the stored row.
            sCardJoinBoardDao.insertOrReplaceInTx(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insert(List<CardJoinBoard> data) {
        try {
            // The List overload behaves like the varargs one and lets callers pass a collection
            // without converting it to an array.
            sCardJoinBoardDao.insertOrReplaceInTx(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean update(CardJoinBoard data) {
        return false;
    }

    @Override
    public boolean remove(CardJoinBoard data) {
        return false;
    }

    @Override
    public boolean delete(CardJoinBoard data) {
        return false;
    }

    @Override
    public List<CardJoinBoard> loadDefaultAll() {
        return null;
    }

    /**
     * 删除所有的关联数据
     */
    public boolean deleteAll() {
        try {
            // Clears every link row in one call, regardless of card or board.
            sCardJoinBoardDao.deleteAll();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过关联 CardId 删除相应的 Relations
     */
    public boolean deleteBoardsByCardId(String cardId){
        List<CardJoinBoard> relations = new ArrayList<>();
        // The query runs outside the try, so an SQLException while loading reaches the caller;
        // only the delete step is caught.
        relations = sCardJoinBoardDao.queryBuilder()
                .where(CardJoinBoardDao.Properties.Relativeid.eq(cardId))
                .list();

        try {
            if (relations != null && relations.size() > 0) {
                sCardJoinBoardDao.deleteInTx(relations);
            }
            // Returns true even when no link matched, so true means no error occurred, not that
            // rows were removed.
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean deleteByBoardId(String boardId) {
        List<CardJoinBoard> relations = new ArrayList<>();
        // Mirrors the card-id delete but matches Boardid, so removing one board's links leaves
        // that card's links to other boards intact.
        relations = sCardJoinBoardDao.queryBuilder()
                .where(CardJoinBoardDao.Properties.Boardid.eq(boardId))
                .list();

        try {
            if (relations != null && relations.size() > 0) {
                sCardJoinBoardDao.deleteInTx(relations);
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通过 CardId 查询出相应的标签
     */
    public List<CardJoinBoard> loadDataByCardId(String cardId) {
        List<CardJoinBoard> relations = new ArrayList<>();
        // No ordering is applied, and an unknown card id yields an empty list rather than null.
        relations = sCardJoinBoardDao.queryBuilder()
                .where(CardJoinBoardDao.Properties.Relativeid.eq(cardId))
                .list();

        return relations;
    }

    @Override
    public CardJoinBoard loadByKey(String key) {
        return null;
    }

    @Override
    public CardJoinBoard loadById(String id) {
        return null;
    }
}
