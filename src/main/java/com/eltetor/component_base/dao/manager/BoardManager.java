/*
 * Wraps greenDAO access to the Board table behind a lazily created single instance that implements
 * DatabaseHelper<Board>. The private constructor caches the session's BoardDao in a static field,
 * so getInstance must run before any method, and BaseApplication's DAO session must already exist
 * by then. Write methods catch SQLException and return false instead of throwing. Reads hand back
 * greenDAO results directly: all boards, one page ordered newest first, the boards tied to a card,
 * or one board by primary key.
 */
package com.eltetor.component_base.dao.manager;

import android.database.SQLException;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.dao.BoardDao;
import com.eltetor.component_base.dao.data.Board;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BoardManager implements DatabaseHelper<Board> {

    private static BoardManager instance;

    private static BoardDao sBoardDao;

    private BoardManager(){
        sBoardDao = BaseApplication.getDaoSession().getBoardDao();
    }

    /**
     * Locks on the class on every call, not just the first, so concurrent first callers still
     * build exactly one instance.
     */
    public static BoardManager getInstance() {
        synchronized (BoardManager.class) {
            if (instance == null) {
                instance = new BoardManager();
            }
        }
        return instance;
    }

    @Override
    public boolean insert(Board... data) {
        try {
            // insertOrReplaceInTx writes all given boards in one transaction, and a board whose
            // key already exists replaces the stored row.
            sBoardDao.insertOrReplaceInTx(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean update(Board data) {
        try {
            sBoardDao.update(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean remove(Board data) {
        try {
            sBoardDao.update(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean delete(Board data) {
        try {
            sBoardDao.delete(data);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<Board> loadDefaultAll() {
        return sBoardDao.loadAll();
    }


    public List<Board> loadAllByPage(int page){
        // Pages are zero-based with 15 rows each, ordered by Createdat newest first. For example,
        // page 2 gives offset 30, which returns the 31st to 45th newest boards, and page * 15
        // overflows int once page exceeds about 143 million.
        QueryBuilder builder = sBoardDao.queryBuilder();
        builder.orderDesc(BoardDao.Properties.Createdat);
        builder.offset(page * 15);
        builder.limit(15);
        return builder.list();
    }

    public List<Board> loadBoardsByCardId(String id) {
        // Delegates to the DAO's _queryCard_BoardList query, passing the id unchanged.
        List<Board> boards = sBoardDao._queryCard_BoardList(id);
        return boards;
    }

    @Override
    public Board loadByKey(String key) {
        // Both lookups resolve through the DAO's load by primary key, which yields null when no
        // row has that key.
        return loadById(key);
    }

    @Override
    public Board loadById(String id) {
        return sBoardDao.load(id);
    }
}
