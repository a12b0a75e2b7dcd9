/*
 * Stores a link card's url and title as one greenDAO row that can also go through Java
 * serialization; nothing here fetches or validates the url. The id stays null until insert assigns
 * it.
 */
package com.eltetor.component_base.dao.data.card;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Details of a link card (type 9).
 */
@Entity
public class UrlCard implements Serializable {

    /**
     * Fixed at 1, so serialized objects survive compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    private String relativeid;
    private long createdAt;
    private long updatedAt;
    /**
     * Plain text; a null or malformed url is stored as given.
     */
    private String url;
    /**
     * May be null, for example in rows migrated from before the column existed.
     */
    private String title;

    public UrlCard(Long id, String relativeid, long createdAt, long updatedAt, String url,
            String title) {
        this.id = id;
        this.relativeid = relativeid;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.url = url;
        this.title = title;
    }

    /**
     * Leaves id, url and title null and both times 0.
     */
    public UrlCard() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
