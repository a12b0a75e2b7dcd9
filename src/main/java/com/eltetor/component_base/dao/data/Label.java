package com.eltetor.component_base.dao.data;

import com.eltetor.component_base.dao.CardDao;
import com.eltetor.component_base.dao.DaoSession;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A tag that can be put on cards. The card links are CardJoinLabel rows (relativeid = card id,
 * tagid = label id). selected is screen state only and is not stored.
 */
@Entity(active = true)
public class Label implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String tagname;
    private String uid;
    private long createdat;
    private long updatedat;
    private int isModify;

    @Transient
    private boolean selected;

    @ToMany
    @JoinEntity(entity = CardJoinLabel.class, sourceProperty = "tagid",
            targetProperty = "relativeid")
    private List<Card> cardList;

    /** Set when the entity is loaded or inserted through a DAO; used to resolve relations. */
    private transient DaoSession daoSession;

    public Label(String id, String tagname, String uid, long createdat, long updatedat,
            int isModify) {
        this.id = id;
        this.tagname = tagname;
        this.uid = uid;
        this.createdat = createdat;
        this.updatedat = updatedat;
        this.isModify = isModify;
    }

    public Label() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The cards of this label, read through the link table on first use and kept afterwards.
     * Changing the returned list stores nothing; links are written as CardJoinLabel rows.
     */
    public List<Card> getCardList() {
        if (cardList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CardDao targetDao = daoSession.getCardDao();
            List<Card> cardListNew = targetDao._queryLabel_CardList(id);
            synchronized (this) {
                if (cardList == null) {
                    cardList = cardListNew;
                }
            }
        }
        return cardList;
    }

    /** Called by LabelDao when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
