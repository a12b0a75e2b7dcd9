/*
 * Saves one drawing card as a greenDAO row that also implements Serializable, so a whole card,
 * with its JSON state, can travel as one object. Only plain getters and setters touch the fields,
 * and id is null until insert assigns it.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a drawing card (type 10): the saved image and the drawing state as JSON.
 */
@Entity
public class DrawCard implements Serializable {

    /**
     * Kept at 1, so serialized cards stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    private String imageurl;
    /**
     * Stored as one text column and passed through untouched; nothing here parses or checks the
     * JSON, so a null or malformed value is kept as given.
     */
    private String sourcedata;

    public DrawCard(Long id, String relativeid, long createdAt, long updatedAt, String imageurl,
            String sourcedata) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.imageurl = imageurl;
        this.sourcedata = sourcedata;
    }

    public DrawCard() {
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

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSourcedata() {
        return sourcedata;
    }

    public void setSourcedata(String sourcedata) {
        this.sourcedata = sourcedata;
    }
}
