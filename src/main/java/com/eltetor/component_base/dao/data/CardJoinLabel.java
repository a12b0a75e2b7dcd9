/*
 * Holds one row of the link table between cards and labels. Card.getLabelList and
 * Label.getCardList both join through this table, reading relativeid and tagid from opposite
 * sides.
 */
package com.eltetor.component_base.dao.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One link between a card (relativeid) and a label (tagid).
 */
@Entity
public class CardJoinLabel {

    @Id(autoincrement = true)
    private Long id;
    /**
     * Matched against Card.id. Each row gets its own id, so nothing here stops the same card and
     * label pair from being linked twice.
     */
    private String relativeid;
    private String tagid;

    public CardJoinLabel(Long id, String relativeid, String tagid) {
        this.id = id;
        this.relativeid = relativeid;
        this.tagid = tagid;
    }

    public CardJoinLabel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }
}
