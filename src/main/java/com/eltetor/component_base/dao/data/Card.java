package com.eltetor.component_base.dao.data;

import com.eltetor.component_base.dao.CardDao;
import com.eltetor.component_base.dao.DaoSession;
import com.eltetor.component_base.dao.LabelDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinEntity;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * A card of any type. The common fields live here; the type-specific details are kept in the
 * detail tables, which point back to the card through their relativeid. cardStatus is 0 for a
 * normal card, 1 for one in the trash and 2 for one cleared from the trash.
 */
@Entity(active = true)
public class Card implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private int type;
    private String title;
    private String content;
    private int cardStatus;
    private long createTime;
    private long updateTime;
    private long trashTime;
    private long deleteTime;
    private boolean collected;
    private boolean encrypt;
    private boolean isInternal;
    private int isModify;
    private int quadrantType;
    private String objectId;
    private String uid;
    private long remindAt;

    @ToMany
    @JoinEntity(entity = CardJoinLabel.class, sourceProperty = "relativeid",
            targetProperty = "tagid")
    private List<Label> labelList;

    /** Set when the entity is loaded or inserted through a DAO; used to resolve relations. */
    private transient DaoSession daoSession;

    /** Set together with the session; used by refresh. */
    private transient CardDao myDao;

    public Card(String id, int type, String title, String content, int cardStatus, long createTime,
            long updateTime, long trashTime, long deleteTime, boolean collected, boolean encrypt,
            boolean isInternal, int isModify, int quadrantType, String objectId, String uid,
            long remindAt) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.cardStatus = cardStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.trashTime = trashTime;
        this.deleteTime = deleteTime;
        this.collected = collected;
        this.encrypt = encrypt;
        this.isInternal = isInternal;
        this.isModify = isModify;
        this.quadrantType = quadrantType;
        this.objectId = objectId;
        this.uid = uid;
        this.remindAt = remindAt;
    }

    public Card() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getTrashTime() {
        return trashTime;
    }

    public void setTrashTime(long trashTime) {
        this.trashTime = trashTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(boolean isInternal) {
        this.isInternal = isInternal;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public int getQuadrantType() {
        return quadrantType;
    }

    public void setQuadrantType(int quadrantType) {
        this.quadrantType = quadrantType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getRemindAt() {
        return remindAt;
    }

    public void setRemindAt(long remindAt) {
        this.remindAt = remindAt;
    }

    /**
     * The labels of this card, read through the link table on first use and kept afterwards.
     * Changing the returned list stores nothing; links are written as CardJoinLabel rows.
     */
    public List<Label> getLabelList() {
        if (labelList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LabelDao targetDao = daoSession.getLabelDao();
            List<Label> labelListNew = targetDao._queryCard_LabelList(id);
            synchronized (this) {
                if (labelList == null) {
                    labelList = labelListNew;
                }
            }
        }
        return labelList;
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

    /** Called by CardDao when the entity is loaded or inserted. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCardDao() : null;
    }

    /**
     * The title and the content, which the keyword search in CardManager matches against.
     * Missing parts are left out rather than written as "null".
     */
    @Override
    public String toString() {
        return (title == null ? "" : title) + "\n" + (content == null ? "" : content);
    }
}
