package com.eltetor.component_base.dao.data;

import com.eltetor.component_base.dao.BoardDao;
import com.eltetor.component_base.dao.DaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A board that groups cards. The card links are CardJoinBoard rows (relativeid = card id,
 * boardid = board id). selected is screen state only and is not stored.
 */
@Entity(active = true)
public class Board implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String name;
    private String coverUrl;
    private long createdat;
    private long updatedat;

    @Transient
    private boolean selected;

    /** Set together with the session; used by refresh. */
    private transient BoardDao myDao;

    public Board(String id, String name, String coverUrl, long createdat, long updatedat) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.createdat = createdat;
        this.updatedat = updatedat;
    }

    public Board() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCreatedat() {
        return createdat;
    }

    public void setCreatedat(long createdat) {
        this.createdat = createdat;
    }

    public long getUpdatedat() {
        return updatedat;
    }

    public void setUpdatedat(long updatedat) {
        this.updatedat = updatedat;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reloads the fields from the database. The entity must have been loaded or inserted
     * through a DAO.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Called by BoardDao when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        myDao = daoSession != null ? daoSession.getBoardDao() : null;
    }
}
